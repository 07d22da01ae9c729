package app.seatmap2

import app.seatmap3.SeatMapShowSeatItems
import app.seatmap3.SelectedSeatItem

/**
 * columnCount counts aisle gaps: headers A, B, Aisle, C, D give 2 columns.
 */
data class SeatMapUiItems(
    val columnHeadersRow: List<SeatItem>,
    val seatItemRows: List<SeatMapShowSeatItems>,
    val previouslySelectedSeats: List<SelectedSeatItem>
) {
    // One more than the number of aisles in the header row
    val columnCount: Int
        get() = columnHeadersRow.filterIsInstance<SeatItem.Aisle>().size + 1

    companion object Factory {
        fun create(
            rows: List<SeatMapShowSeatItems>,
            previouslySelectedSeats: List<SelectedSeatItem>
        ): SeatMapUiItems {
            // Headers come only from the first row via SegmentMapper; no rows falls back to emptyList().
            val columnsGroupedOnSections = rows.firstOrNull()?.let(SegmentMapper::map) ?: emptyList()
            return SeatMapUiItems(columnsGroupedOnSections, rows, previouslySelectedSeats)
        }
    }
}
