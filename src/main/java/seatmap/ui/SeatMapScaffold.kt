/*
 * Lays out the seat map screen as a bottom sheet scaffold with a top bar, the seat map content,
 * and a price breakdown sheet that peeks above the bottom inset. Two modal sheets sit on top: one
 * for exit-row warnings and one for seat selection. A seat click opens one of them according to
 * isExitRow, reporting the seat to the caller before the sheet animates open. Each modal is
 * composed only while its field in SeatMapViewState is non-null, so the caller's state decides
 * whether it exists. Each dismiss hides the sheet first and then reports null.
 */
package seatmap.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import pl.droidsonroids.quatavel.base.R
import app.seatmap2.ClickedSeat
import app.seatmap2.SeatMapViewState
import app.seatmap2.SeatSelectionAction
import app.composable.TopBar

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SeatMapScaffold(
    onBackClick: () -> Unit,
    segmentPagerState: PagerState,
    bottomInset: Dp,
    seatMapViewState: SeatMapViewState,
    onExitRowSheetChanged: (ClickedSeat?) -> Unit,
    onSeatSelectRequest: (ClickedSeat?) -> Unit,
    onSeatSelectionConfirmed: (SeatSelectionAction) -> Unit,
    on3dViewMaximize: (String, String) -> Unit,
) {
    val screenBackgroundColor = Color(0xFFF3F3F3)

    // The peek height grows by bottomInset, and the sheet content is padded by the same amount, so
    // an inset of 24dp adds 24dp to the visible peek and keeps the sheet's own content above the
    // inset.
    BottomSheetScaffold(
        sheetContent = {
            PriceBreakdownBottomSheet(
                modifier = Modifier.padding(bottom = bottomInset),
                viewState = seatMapViewState,
            )
        },
        topBar = {
            TopBar(
                title = stringResource(id = R.string.seat_map_screen_title),
                onBackClick = onBackClick,
            )
        },
        sheetPeekHeight = BottomSheetDefaults.SheetPeekHeight + bottomInset,
        sheetMaxWidth = Dp.Unspecified,
        sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        sheetContainerColor = Color.White,
        containerColor = screenBackgroundColor,
    ) { innerPadding ->
        val exitRowSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Both states skip the partially expanded stage, so show() opens each modal straight to
        // full height.
        val seatSelectionSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // The click and dismiss handlers run outside composition, so they launch their suspending
        // sheet calls in this scope.
        val coroutineScope = rememberCoroutineScope()

        // Both sheets start hidden.
        LaunchedEffect(Unit) {
            launch { exitRowSheetState.hide() }
            launch { seatSelectionSheetState.hide() }
        }

        // hide() suspends until the animation ends, so null reaches the caller only once the sheet
        // is off screen. Clearing the seat first would remove the sheet from composition while it
        // is still animating.
        val handleExitRowSheetDismiss: () -> Unit = {
            coroutineScope.launch {
                exitRowSheetState.hide()
                onExitRowSheetChanged(null)
            }
        }

        // Follows the same order as the exit-row dismiss: hide first, then clear the selection
        // seat.
        val handleSeatSelectionSheetDismiss: () -> Unit = {
            coroutineScope.launch {
                seatSelectionSheetState.hide()
                onSeatSelectRequest(null)
            }
        }

        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SeatMapScreenContent(
                segmentPagerState = segmentPagerState,
                onSeatClick = { clickedSeat ->
                    coroutineScope.launch {
                        // The seat is reported before show() so the caller can set the state field
                        // that brings the matching sheet into composition, and show() then has a
                        // composed sheet to animate.
                        if (clickedSeat.isExitRow) {
                            onExitRowSheetChanged(clickedSeat)
                            exitRowSheetState.show()
                        } else {
                            onSeatSelectRequest(clickedSeat)
                            seatSelectionSheetState.show()
                        }
                    }
                },
                seatMapViewState = seatMapViewState,
            )
        }
        // This sheet exists only while exitRowSheetSeat is set. onButtonClick passes that seat on
        // before dismissing, because the dismiss coroutine later clears it.
        seatMapViewState.exitRowSheetSeat?.let { seat ->
            ExitRowAlertModalBottomSheet(
                onDismissRequest = handleExitRowSheetDismiss,
                onButtonClick = {
                    onSeatSelectRequest(seatMapViewState.exitRowSheetSeat)
                    handleExitRowSheetDismiss()
                },
                sheetState = exitRowSheetState,
                seat = seat.id.value,
            )
        }
        // The selected seat is not passed to this sheet directly; it reads everything it needs
        // from seatMapViewState.
        if (seatMapViewState.selectionSheetSeat != null) {
            // The dismiss handler only launches a coroutine, so onSeatSelectionConfirmed runs
            // without waiting for the hide animation or for the selection seat to be cleared.
            SeatSelectionModalBottomSheet(
                onDismissRequest = handleSeatSelectionSheetDismiss,
                onButtonClick = { action ->
                    handleSeatSelectionSheetDismiss()
                    onSeatSelectionConfirmed(action)
                },
                sheetState = seatSelectionSheetState,
                seatMapViewState = seatMapViewState,
                on3dViewMaximize = on3dViewMaximize,
            )
        }
    }
}
