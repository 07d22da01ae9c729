/*
 * Composes the two edge spacers and the labels of the leading seats, stopping at the first aisle.
 */
package mmb.seatmap.grid

import androidx.compose.runtime.Composable
import app.seatmap2.SeatItem
import seatmap.ui.SeatMapColumnNumberCell
import seatmap.ui.SeatMapSpacerCell

@Composable
fun EdgeSectionMeasurer(columnHeaders: List<SeatItem>) {
    SeatMapSpacerCell()
    columnHeaders
        .takeWhile { it is SeatItem.Seat }
        .forEach {
            // This cast holds because takeWhile kept only Seat entries.
            it as SeatItem.Seat
            SeatMapColumnNumberCell(text = it.columnName)
        }
    SeatMapSpacerCell()
}
