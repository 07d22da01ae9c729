/*
 * Bundles one flight's airports, departure and arrival dates and times, duration, optional stop
 * count and credentials into a Parcelable value that Android components can pass around.
 */
package app.flight

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ElvaNoUiItem(
    val originAirportIataCode: String,
    val departureTime: String,
    val departureDate: String,
    val destinationAirportIataCode: String,
    val arrivalTime: String,
    val arrivalDate: String,
    val duration: String,
    val numberOfStops: String?,
    val mmbCredentials: MmbCredentialsItem,
) : Parcelable
