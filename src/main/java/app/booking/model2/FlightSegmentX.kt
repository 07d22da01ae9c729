/*
 * Gson-mapped origin and destination locations of one flight segment, nested inside each Seat.
 */
package app.booking.model2

import com.google.gson.annotations.SerializedName

data class FlightSegmentX(
    @SerializedName("destination_location") val destinationLocation: String,
    @SerializedName("origin_location") val originLocation: String
)
