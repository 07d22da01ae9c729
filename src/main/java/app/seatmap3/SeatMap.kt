/*
 * Groups per-segment seat layouts, which may be null, with selected seats and passengers.
 */
package app.seatmap3

data class SeatMap(
    val planeSeatSegments: List<SeatMapShowSegment>?,
    val selectedSeats: List<SelectedSeatItem>,
    val passengers: List<SeatMapPassenger>
)
