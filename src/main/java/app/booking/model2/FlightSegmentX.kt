package app.booking.model2

import I8.c_2

/**
 * Both locations are non-null, and data class equality compares the two together.
 */
data class FlightSegmentX(
    @c_2("destination_location") val destinationLocation: String,
    @c_2("origin_location") val originLocation: String
)
