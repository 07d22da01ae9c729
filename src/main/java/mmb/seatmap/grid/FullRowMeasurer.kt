/*
 * Composes one complete seat row with placeholder content: a spacer at each end and one cell for
 * each column entry.
 */
package mmb.seatmap.grid

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.seatmap2.SeatItem
import theme.SeatColors
import seatmap.ui.SeatMapRegularCell
import seatmap.ui.SeatMapRowNumberCell
import seatmap.ui.SeatMapSpacerCell

@Composable
fun FullRowMeasurer(columnHeaders: List<SeatItem>) {
    SeatMapSpacerCell()
    columnHeaders.forEach {
        // Each aisle gets a fixed row number "1". Each seat gets a cell with transparent text and
        // a click handler that does nothing.
        when (it) {
            is SeatItem.Aisle -> SeatMapRowNumberCell(text = "1")
            is SeatItem.Seat -> SeatMapRegularCell(
                colors = SeatColors.other(),
                onClick = {},
                textColor = Color.Transparent
            )
        }
    }
    SeatMapSpacerCell()
}
