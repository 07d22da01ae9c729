/*
 * Draws a seat map legend as a full-width row of three labeled cells: available, selected
 * passenger and unavailable. A second block below the row is shown or hidden, with animation,
 * according to showAdditionalLegend.
 */
package seatmap.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import pl.droidsonroids.quatavel.base.R
import theme.SeatColors

@Composable
internal fun ColumnScope.BusinessLegendCells(
    showAdditionalLegend: Boolean
) {
    // SpaceBetween has no visible effect here, because all three cells take weight(1f) and so
    // share the width equally.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The available cell is marked only by a border color, while the other two use a fill
        // color, which matches how the two kinds of seat differ visually.
        LabeledSeatMapCell(
            modifier = Modifier.weight(1f),
            title = stringResource(id = R.string.seat_map_legend_type_available),
            borderColor = SeatColors.available()
        )
        LabeledSeatMapCell(
            modifier = Modifier.weight(1f),
            title = stringResource(id = R.string.seat_map_legend_type_selected_passenger),
            backgroundColor = SeatColors.selected()
        )
        LabeledSeatMapCell(
            modifier = Modifier.weight(1f),
            title = stringResource(id = R.string.seat_map_legend_type_unavailable),
            backgroundColor = SeatColors.unavailable()
        )
    }
    AnimatedVisibility(visible = showAdditionalLegend) {
    }
}
