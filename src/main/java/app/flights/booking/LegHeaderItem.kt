/*
 * Parcelable display data for one flight leg, built by BookedFlightMapper.toSegmentItem.
 * @Parcelize generates the parcel code from the constructor properties, so each must stay a
 * parcelable type.
 */
package app.flights.booking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.time.LocalDate
import java.time.LocalTime

@Parcelize
data class LegHeaderItem(
    val departureTime: LocalTime,
    val arrivalTime: LocalTime,
    val departureDate: LocalDate,
    val arrivalDayOffset: Long,
    val originAirportIataCode: String,
    val destinationAirportIataCode: String,
    val stopCount: Int,
    val carrierCodeWithFlightNumber: String,
    val isDirect: Boolean,
    val durationHours: Long,
    val durationMinutes: Long
) : Parcelable
