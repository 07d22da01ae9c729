/*
 * Draws the economy seat-map legend as a column. A full-width row holds three labeled cells for
 * unavailable, selected-passenger and exit-row seats, and a single bassinet cell sits below that
 * row. Titles come from string resources, colors come from SeatColors, and icons come from the
 * seat-map drawables.
 */
package seatmap.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import pl.droidsonroids.gulfair.base.R
import pl.droidsonroids.gulfair.seatmap.R as SeatmapR
import theme.SeatColors

object EconomyLegendCellsLambda {

    @Composable
    fun AnimatedVisibilityScope.drawLegendCells() {
        Column {
            // Each of the three cells gets weight 1f, so the row's width is split into equal
            // thirds.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
            ) {
                LabeledSeatMapCell(
                    modifier = Modifier.weight(1f),
                    title = stringResource(R.string.seat_map_legend_type_unavailable),
                    backgroundColor = SeatColors.unavailable()
                )
                LabeledSeatMapCell(
                    modifier = Modifier.weight(1f),
                    title = stringResource(R.string.seat_map_legend_type_selected_passenger),
                    backgroundColor = SeatColors.selected()
                )
                // The exit-row cell passes an icon and no background color, unlike the two cells
                // before it.
                LabeledSeatMapCell(
                    modifier = Modifier.weight(1f),
                    title = stringResource(R.string.seat_map_legend_type_exit_row),
                    iconRes = SeatmapR.drawable.ic_seatmap_exit_horizontal
                )
            }
            // The width fraction 0.33333334f is one third, so this lone cell matches the width of
            // each weighted cell above, and its bottom padding repeats the row's 16dp gap.
            LabeledSeatMapCell(
                modifier = Modifier
                    .fillMaxWidth(0.33333334f)
                    .padding(bottom = 16.dp),
                title = stringResource(R.string.seat_map_legend_type_bassinet),
                iconRes = SeatmapR.drawable.ic_seatmap_bassinet,
                backgroundColor = SeatColors.bassinet()
            )
        }
    }
}
