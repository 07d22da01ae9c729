package mmb.seatmap.grid

import androidx.compose.foundation.lazy.grid.LazyGridScope
import mmb.seatmap.model.ColumnHeader
import seatmap.ui.SeatMapColumnNumberCell
import seatmap.ui.SeatMapSpacerCell

/**
 * This emits one grid item per header plus a spacer at each end. For example, six seats and one
 * aisle give nine items.
 */
fun LazyGridScope.addColumnHeaders(
    columnHeaders: List<ColumnHeader>,
    sectionIndex: Int,
) {
    addSpacerItem()
    columnHeaders.forEach {
        // An aisle still takes one item, so later seat labels keep their grid positions.
        when (it) {
            is ColumnHeader.Aisle -> addSpacerItem()
            is ColumnHeader.Seat -> addSeatCell(seat = it, sectionIndex = sectionIndex)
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
    seat: ColumnHeader.Seat,
    sectionIndex: Int,
) {
    item {
        // Only the section the seat belongs to shows its column label
        if (sectionIndex == seat.sectionIndex) {
            SeatMapColumnNumberCell(seat.columnName)
        } else {
            SeatMapSpacerCell()
        }
    }
}
