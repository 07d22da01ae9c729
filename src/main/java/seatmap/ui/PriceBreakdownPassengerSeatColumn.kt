/*
 * Renders one passenger's line in a seat price breakdown, with the passenger's name above a price
 * line. Three helpers each choose one part of the price line from the SeatSelectionState: its
 * text, its colour and its weight. A Regular seat shows a price in dark, normal-weight text.
 * NotSelected and AlreadySelectedInPreviousSession each show a fixed message in lighter gray text.
 */
package seatmap.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import app.pricing.PriceFormatter
import app.seatmap2.SeatSelectionState
import app.seatmap2.SeatSelectionState.AlreadySelectedInPreviousSession
import app.seatmap2.SeatSelectionState.NotSelected
import app.seatmap2.SeatSelectionState.Regular
import theme.DefaultFont
import pl.droidsonroids.gulfair.base.R

/**
 * The modifier is applied only to the outer Column. firstName and lastName fill the name string's
 * format arguments in that order.
 */
@Composable
fun PriceBreakdownPassengerSeatColumn(
    modifier: Modifier = Modifier,
    firstName: String,
    lastName: String,
    priceBreakdownSeat: SeatSelectionState
) {
    Column(
        modifier = modifier,
    ) {
        Text(
            text = stringResource(
                R.string.seat_map_breakdown_passenger_name,
                firstName,
                lastName
            ),
            style = TextStyle(
                fontSize = 16.sp,
                lineHeight = 20.8.sp,
                fontFamily = DefaultFont,
                fontWeight = FontWeight.Light,
                color = Color.Black,
            ),
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = priceText(priceBreakdownSeat),
            style = TextStyle(
                fontSize = 16.sp,
                lineHeight = 20.8.sp,
                fontFamily = DefaultFont,
                fontWeight = priceFontWeight(priceBreakdownSeat),
                color = priceColor(priceBreakdownSeat)
            ),
        )
    }
}

@Composable
private fun priceText(seat: SeatSelectionState) =
    when (seat) {
        is Regular -> {
            // A missing price and a price of zero cents both show the zero-price string, so they
            // look the same. For example, a price of 1250 cents is passed through PriceFormatter,
            // and the currency is passed again as the second format argument.
            if (seat.price == null || seat.price.cents == 0) {
                stringResource(R.string.seat_map_breakdown_price_zero)
            } else {
                stringResource(
                    R.string.seat_map_breakdown_price,
                    PriceFormatter.format(seat.price.cents, seat.price.currency),
                    seat.price.currency
                )
            }
        }
        // The when is an expression body with no else branch, so any new SeatSelectionState case
        // must be added here and in priceColor and priceFontWeight before the code compiles.
        NotSelected -> {
            stringResource(R.string.seat_map_breakdown_price_not_selected)
        }
        AlreadySelectedInPreviousSession -> {
            stringResource(R.string.seat_map_breakdown_price_already_selected)
        }
    }


/**
 * Regular gets near-black text. The other two states share one gray, which goes with the Light
 * weight that priceFontWeight gives them.
 */
private fun priceColor(seat: SeatSelectionState): Color =
    when (seat) {
        is Regular -> Color(0xFF14141F)
        NotSelected -> Color(0xFF676767)
        AlreadySelectedInPreviousSession -> Color(0xFF676767)
    }

private fun priceFontWeight(seat: SeatSelectionState) =
    when (seat) {
        is Regular -> FontWeight.Normal
        NotSelected -> FontWeight.Light
        AlreadySelectedInPreviousSession -> FontWeight.Light
    }
