/*
 * Seat price offer keyed by name_number, the same key FareApiQualifier uses.
 */
package app.seatmap

import app.price.PriceCentsCurrency
import com.google.gson.annotations.SerializedName

data class SeatOffer(
    @SerializedName("name_number") val nameNumber: String,
    val price: PriceCentsCurrency
)
