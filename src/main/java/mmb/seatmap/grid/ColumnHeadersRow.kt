/*
 * Emits one column-header row into a lazy grid: a spacer at each end and one item per column
 * entry. A row with three seats and one aisle therefore adds six items. Aisle entries and seats
 * that belong to another section become spacers.
 */
package mmb.seatmap.grid

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.seatmap2.SeatItem
import seatmap.ui.SeatMapColumnNumberCell
import seatmap.ui.SeatMapSpacerCell

fun LazyGridScope.addColumnHeaders(
    columnHeaders: List<SeatItem>,
    sectionIndex: Int,
) {
    // The end spacers line up with the row-number cells at the start and end of each seat row.
    addSpacerItem()
    columnHeaders.forEach {
        when (it) {
            is SeatItem.Aisle -> addSpacerItem()
            is SeatItem.Seat -> addSeatCell(seat = it, sectionIndex = sectionIndex)
        }
    }
    addSpacerItem()
}

private fun LazyGridScope.addSpacerItem() {
    item {
        SeatMapSpacerCell()
    }
}

private fun LazyGridScope.addSeatCell(
    seat: SeatItem.Seat,
    sectionIndex: Int,
) {
    item {
        // Only the section the seat belongs to shows its column label
        if (sectionIndex == seat.sectionIndex) {
            SeatMapColumnNumberCell(text = seat.columnName)
        } else {
            SeatMapSpacerCell()
        }
    }
}
