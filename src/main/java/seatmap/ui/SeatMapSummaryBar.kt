/*
 * Draws the seat-map bottom bar with the summed price of the selected seats and a single button.
 * The button either pages the segment pager forward or confirms. The total is rebuilt whenever a
 * new selectedSeats map arrives. Whether the pager is on its last page is derived state, and it
 * sets both the button label and what a click does. Clicks run through onConfirmClick, which
 * launches the page animation in the scope from rememberCoroutineScope, so the scroll is cancelled
 * if the bar leaves composition.
 */
package seatmap.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pricing.PriceCentsWithCurrency
import app.booking.seats.TotalPriceMapper
import kotlinx.collections.immutable.ImmutableMap
import app.pricing.PriceFormatter
import app.seatmap2.ClickedSeat
import app.seatmap3.PassengerId
import theme.headingFontFamily
import pl.droidsonroids.quatavel.base.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun SeatMapSummaryBar(
    modifier: Modifier = Modifier,
    onConfirmButtonClick: () -> Unit,
    segmentPagerState: PagerState,
    enabled: Boolean,
    selectedSeats: ImmutableMap<ClickedSeat, PassengerId>
) {
    val scope = rememberCoroutineScope()
    // The selectedSeats key makes a new map produce a freshly computed total instead of the one
    // remembered for the previous map.
    val priceState = remember(selectedSeats) {
        derivedStateOf { createSeatPriceState(selectedSeats) }
    }
    // derivedStateOf re-evaluates when the pager's page values change but only notifies readers
    // when the result flips. Moving from page 0 to page 1 of four leaves the label untouched.
    val lastSegment = remember { derivedStateOf { isLastSegment(segmentPagerState) } }
    // Keyed on the values the lambda captures, so SeatMapButton receives the same onClick instance
    // across recompositions until one of them changes.
    val onButtonClick = remember(
        scope,
        onConfirmButtonClick,
        segmentPagerState
    ) {
        {
            onConfirmClick(
                scope,
                onConfirmButtonClick,
                lastSegment,
                segmentPagerState
            )
        }
    }
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = modifier
            .background(Color.White)
            .padding(bottom = 12.dp)
    ) {
        Spacer(modifier = Modifier.width(16.dp))
        // The column weight of 1/3 against the button's 1 gives the price column a quarter of the
        // width left after the spacers: (1/3) / (1/3 + 1) = 0.25.
        Column(
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f / 3)
        ) {
            Text(
                text = priceState.value.currency,
                style = TextStyle(
                    fontFamily = headingFontFamily,
                    fontWeight = FontWeight.Light,
                    fontSize = 16.sp,
                    lineHeight = 20.8.sp,
                    color = Color(0xFF676767)
                )
            )
            Text(
                text = PriceFormatter.format(priceState.value.cents, priceState.value.currency),
                style = TextStyle(
                    fontFamily = headingFontFamily,
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 16.sp,
                    lineHeight = 20.8.sp,
                    color = Color(0xFF000000)
                )
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // The label tracks lastSegment, so it changes to confirm as soon as the pager reaches its
        // final page.
        SeatMapButton(
            title = stringResource(
                if (lastSegment.value) R.string.seat_map_button_confirm
                else R.string.seat_map_button_next_segment
            ),
            onClick = onButtonClick,
            enabled = enabled,
            modifier = Modifier.weight(1f),
            loading = false
        )
        Spacer(modifier = Modifier.width(16.dp))
    }
}

private fun createSeatPriceState(selectedSeats: ImmutableMap<ClickedSeat, PassengerId>): PriceCentsWithCurrency =
    TotalPriceMapper.totalSelectedSeatPrice(selectedSeats)

private fun isLastSegment(pagerState: PagerState): Boolean =
    with(pagerState) {
        // With three segments, pageCount - 1 is 2, so pages 0 and 1 are not last and page 2 is.
        // With pageCount 0 the test becomes currentPage >= -1, which holds, so a click confirms at
        // once.
        currentPage >= pageCount - 1
    }

// Moves to the next segment until the last one is shown, then confirms.
private fun onConfirmClick(
    scope: CoroutineScope,
    onConfirmButtonClick: () -> Unit,
    isLastSegment: State<Boolean>,
    segmentPagerState: PagerState
) {
    if (!isLastSegment.value) {
        with(segmentPagerState) {
            scope.launch {
                // currentPage is read when the coroutine runs, not at click time.
                // animateScrollToPage suspends until the animation finishes.
                animateScrollToPage(currentPage + 1)
            }
        }
    } else {
        onConfirmButtonClick()
    }
}
