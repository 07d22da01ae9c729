package app.booking.model2

import I8.c_2

/**
 * The number fields are strings, so any leading zeros survive and ordering is textual.
 */
data class Seat(
    @c_2("flight_segment") val flightSegment: FlightSegmentX,
    @c_2("name_number") val nameNumber: String,
    val number: String,
    @c_2("segment_number") val segmentNumber: String
)
