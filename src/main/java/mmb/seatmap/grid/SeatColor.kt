/*
 * Chooses a seat's fill colour: highlighted wins over selected, and otherwise the seat category
 * decides.
 */
package mmb.seatmap.grid

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.seatmap3.SeatCategory
import app.seatmap3.SeatMapItem
import theme.SeatColors

@Composable
internal fun SeatMapItem.Seat.fillColor(
    selected: Boolean = false,
    highlighted: Boolean
): Color? {
    return when {
        highlighted -> SeatColors.selected()
        selected -> SeatColors.focused()
        else -> when (this.category) {
            // Null is returned only for an available seat that is neither highlighted nor
            // selected.
            SeatCategory.Available -> null
            SeatCategory.Unavailable -> SeatColors.unavailable()
            SeatCategory.Preferred -> SeatColors.preferred()
            SeatCategory.ExtraLegroom -> SeatColors.extraLegroom()
            SeatCategory.Bassinet -> SeatColors.bassinet()
            else -> SeatColors.other()
        }
    }
}
