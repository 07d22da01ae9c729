package app.syvovio.flight

import preorder.segment.SegmentUiItem

/**
 * One flight offered when changing a booking: its legs, the price difference already formatted as
 * currency and value, and whether it is the chosen one. mesh identifies the flight among the
 * available flights.
 */
@ConsistentCopyVisibility
data class FlightSegmentUiItem internal constructor(
    val id: Int,
    val mesh: String,
    val isSelected: Boolean,
    val totalPriceCurrency: String,
    val totalPriceValue: String,
    internal val segments: List<SegmentUiItem>
)
