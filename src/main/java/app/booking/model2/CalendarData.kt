package app.booking.model2

import I8.c_2

/**
 * Segment number is held as text, so compare it as a string rather than as a number.
 */
data class CalendarData(
    @c_2("segment_number") val segmentNumber: String,
    val url: String
)
