/*
 * Stacks the segment scaffold and the summary bar in one full-screen box, with the bar pinned to
 * the bottom and drawn on top. Both get the same pager state, so the page the bar moves to is the
 * page the scaffold shows. The bar reports its own height back through summaryBarHeight, which the
 * scaffold receives as its bottom inset. Sheet and seat events pass straight through to the
 * caller's callbacks.
 */
package seatmap.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.seatmap2.ClickedSeat
import app.seatmap2.SeatMapViewState
import app.seatmap2.SeatSelectionAction
import app.seatmap2.SeatState
import app.seatmap3.SeatId

/**
 * The seat map of all segments, one page per segment, with the summary bar of the chosen seats
 * over its bottom edge. The bar moves to the next segment and confirms on the last one.
 */
@Composable
fun SeatSelectionScreen(
    onGoBackClick: () -> Unit,
    onConfirmButtonClick: () -> Unit,
    seatMapViewState: SeatMapViewState,
    onExitRowSheetChanged: (ClickedSeat?) -> Unit,
    onSeatSelectionSheetChanged: (ClickedSeat?) -> Unit,
    onSeatSelectionConfirmed: (SeatSelectionAction) -> Unit,
    on3dViewMaximize: (SeatId, String) -> Unit,
) {
    // The page count is read through a lambda, so it follows the number of segments in later view
    // states. With no segments there are no pages.
    val segmentPagerState = rememberPagerState(pageCount = { seatMapViewState.segments.size })
    // The density converts the bar's measured pixel height to dp inside onSizeChanged.
    val density = LocalDensity.current
    // The bar's measured height keeps the price breakdown sheet peeking above it.
    var summaryBarHeight by remember { mutableStateOf(0.dp) }

    Box(modifier = Modifier.fillMaxSize()) {
        // Raw seat ids from the scaffold are wrapped in SeatId before they reach the caller.
        SeatMapScaffold(
            onBackClick = onGoBackClick,
            segmentPagerState = segmentPagerState,
            bottomInset = summaryBarHeight,
            seatMapViewState = seatMapViewState,
            onExitRowSheetChanged = onExitRowSheetChanged,
            onSeatSelectRequest = onSeatSelectionSheetChanged,
            onSeatSelectionConfirmed = onSeatSelectionConfirmed,
            on3dViewMaximize = { seatId, layoutType -> on3dViewMaximize(SeatId(seatId), layoutType) },
        )
        // The bar is enabled only while seatMapSelectUpdateState is Loaded. Until the bar's first
        // measure, summaryBarHeight stays 0 dp, so the scaffold's inset starts at zero.
        SeatMapSummaryBar(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .navigationBarsPadding()
                .onSizeChanged { summaryBarHeight = with(density) { it.height.toDp() } },
            onConfirmButtonClick = onConfirmButtonClick,
            segmentPagerState = segmentPagerState,
            enabled = seatMapViewState.seatMapSelectUpdateState == SeatState.Loaded,
            selectedSeats = seatMapViewState.selectedSeats,
        )
    }
}
