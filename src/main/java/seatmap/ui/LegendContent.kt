/*
 * Draws one full-width legend row with a bassinet cell and an exit-row cell. Each cell and a
 * trailing empty spacer take an equal weight, so each cell fills a third of the row. Because
 * drawLegend is an extension on AnimatedVisibilityScope, it can only be called from inside such a
 * scope, as BusinessLegendComposables does.
 */
package seatmap.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.SeatColors
import pl.droidsonroids.gulfair.base.R
import pl.droidsonroids.gulfair.seatmap.R.drawable

object LegendContent {

    @Composable
    fun AnimatedVisibilityScope.drawLegend() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            LabeledSeatMapCell(
                title = stringResource(R.string.seat_map_legend_type_bassinet),
                iconRes = drawable.ic_seatmap_bassinet,
                backgroundColor = SeatColors.bassinet(),
                modifier = Modifier.weight(1f)
            )
            // Unlike the bassinet cell, this cell passes no backgroundColor, so it uses
            // LabeledSeatMapCell's default for that parameter.
            LabeledSeatMapCell(
                title = stringResource(R.string.seat_map_legend_type_exit_row),
                iconRes = drawable.ic_seatmap_exit_horizontal,
                modifier = Modifier.weight(1f)
            )
            // The empty spacer takes the third equal share, so the two cells each get one third of
            // the width rather than half.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
