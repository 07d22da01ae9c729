package mmb.seatmap.grid

import androidx.compose.runtime.Composable
import mmb.seatmap.model.ColumnHeader
import seatmap.ui.SeatMapColumnNumberCell
import seatmap.ui.SeatMapSpacerCell

@Composable
fun EdgeSectionMeasurer(columnHeaders: List<ColumnHeader>) {
    SeatMapSpacerCell()
    // Only the seats before the first aisle are drawn. For example, A, B, aisle, C gives spacer,
    // A, B, spacer.
    columnHeaders
        .takeWhile { it is ColumnHeader.Seat }
        .forEach {
            // This cast cannot fail, because takeWhile kept only Seat headers.
            it as ColumnHeader.Seat
            SeatMapColumnNumberCell(it.columnName)
        }
    SeatMapSpacerCell()
}
