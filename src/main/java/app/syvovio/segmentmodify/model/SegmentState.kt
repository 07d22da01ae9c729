package app.syvovio.segmentmodify.model

import app.booking.ui.AirportUiItem
import app.flights.booking.CabinClass
import java.time.LocalDate

/**
 * One segment of a flight change as the user is editing it: the new airports, departure date and
 * cabin class. An airport is null until one is picked (or after it was cleared for being the
 * same as the other one).
 */
data class SegmentState(
    val segmentNumber: Int,
    val cabinClass: CabinClass,
    val from: AirportUiItem?,
    val to: AirportUiItem?,
    val date: LocalDate,
) {
    /**
     * The segment is ready for the flight search: both airports are set.
     */
    val isFlagged: Boolean
        get() = from != null && to != null
}
