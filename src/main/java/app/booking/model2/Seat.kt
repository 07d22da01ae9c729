/*
 * A seat assignment that links a seat number to a name number, a segment number and that segment's
 * route.
 */
package app.booking.model2

import com.google.gson.annotations.SerializedName

data class Seat(
    @SerializedName("flight_segment") val flightSegment: FlightSegmentX,
    @SerializedName("name_number") val nameNumber: String,
    val number: String,
    @SerializedName("segment_number") val segmentNumber: String
)
