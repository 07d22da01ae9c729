/*
 * Draws the economy seat-map legend as a full-width row of three cells, each pairing a seat-type
 * colour with a price line. Below the row, extra legend content from EconomyLegendCellsLambda
 * animates in and out with the enabled flag. Every price line is built by formatted, which turns a
 * missing price into the free label.
 */
package seatmap.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.pricing.PriceCentsWithCurrency
import app.seatmap2.LegendSeatPrices
import app.pricing.PriceFormatter
import theme.SeatColors
import pl.droidsonroids.quatavel.base.R

@Composable
internal fun ColumnScope.EconomyLegendCells(enabled: Boolean, legendSeatPrices: LegendSeatPrices) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
    ) {
        // A weight of 1f on each of the three cells splits the row width equally, whatever the
        // title lengths.
        LabeledSeatMapCell(
            title = stringResource(R.string.seat_map_legend_type_preferred),
            backgroundColor = SeatColors.preferred(),
            subtitle = formatted(legendSeatPrices.preferred),
            modifier = Modifier.weight(1f)
        )
        LabeledSeatMapCell(
            title = stringResource(R.string.seat_map_legend_type_standard),
            backgroundColor = SeatColors.other(),
            subtitle = formatted(legendSeatPrices.standard),
            modifier = Modifier.weight(1f)
        )
        LabeledSeatMapCell(
            title = stringResource(R.string.seat_map_legend_type_extra_legroom),
            backgroundColor = SeatColors.extraLegroom(),
            subtitle = formatted(legendSeatPrices.extraLegroom),
            modifier = Modifier.weight(1f)
        )
    }
    // Only this block depends on enabled. The price row above stays on screen either way.
    AnimatedVisibility(visible = enabled) {
        with(EconomyLegendCellsLambda) { drawLegendCells() }
    }
}

/**
 * A null price means no charge and gets the free label. Otherwise the paid label gets two
 * arguments: the amount from PriceFormatter and then the currency.
 */
@Composable
private fun formatted(price: PriceCentsWithCurrency?): String =
    if (price == null)
        stringResource(R.string.seat_map_description_free)
    else stringResource(
        R.string.seat_map_description_paid,
        PriceFormatter.format(price.cents, price.currency),
        price.currency
    )
