/*
 * Renders the trips screen as a Scaffold with a top bar, a snackbar host and the trips page, plus
 * a modal bottom sheet and an error pop-up. The composable keeps no business state of its own:
 * what is shown comes from TripsViewState, and every user action goes out through a callback. The
 * sheet's open state follows the view state through an effect. Closing from inside the sheet first
 * animates the hide, then reports through onBottomSheetHidden so the caller can clear the flags
 * that opened it.
 */
package app.trips.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.composable.TopBar
import app.trips.model.Trip
import app.trips.validation.TripsViewState
import kotlinx.coroutines.launch
import pl.droidsonroids.quatavel.base.R

/**
 * Opt-in is required because ModalBottomSheet and rememberModalBottomSheetState are experimental
 * Material3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TripsScreen(
    onMenuButtonClick: () -> Unit,
    onLogInButtonClick: () -> Unit,
    onPnrChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onPnrFocusLost: () -> Unit,
    onLastNameFocusLost: () -> Unit,
    onAddBooking: () -> Unit,
    onUnspecifiedErrorPopUpDismiss: () -> Unit,
    onBottomSheetShowRequest: () -> Unit,
    onBottomSheetHidden: () -> Unit,
    onCheckInClick: (String) -> Unit,
    onManageClick: (String) -> Unit,
    onRefresh: (Trip?) -> Unit,
    onTripsPagerScrolled: () -> Unit,
    onTripRemoveHandleClick: (Trip) -> Unit,
    onTripRemoveConfirmed: (Trip?) -> Unit,
    viewState: TripsViewState,
) {
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the same host survives recomposition; it is shared between the Scaffold's
    // SnackbarHost and TripsPage.
    val snackbarHostState = remember { SnackbarHostState() }

    val sheetState = rememberModalBottomSheetState()

    // Keeps the sheet in sync with the view state.
    LaunchedEffect(viewState.isTripAddBottomSheetVisible, viewState.tripPendingRemoval != null) {
        // The sheet opens if either the add-booking flag or a pending removal is set. The effect
        // is keyed on whether a removal is pending, not on which trip, so switching from one
        // pending trip to another does not relaunch it.
        if (viewState.isTripAddBottomSheetVisible || viewState.tripPendingRemoval != null) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    // hide() suspends, so it runs in the composition's scope. onBottomSheetHidden fires when that
    // job completes, after the animation or on cancellation, since invokeOnCompletion runs in both
    // cases.
    val hideSheet: () -> Unit = {
        coroutineScope.launch { sheetState.hide() }
            .invokeOnCompletion {
                onBottomSheetHidden()
            }
    }

    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(R.string.bottom_bar_title_my_trips),
                onActionClick = onMenuButtonClick
            )
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        },
        containerColor = Color(0xFFF3F3F3)
    ) { paddingValues ->
        TripsPage(
            padding = paddingValues,
            viewState = viewState,
            snackbarHostState = snackbarHostState,
            onLogInButtonClick = onLogInButtonClick,
            onBottomSheetShowRequest = onBottomSheetShowRequest,
            onCheckInClick = onCheckInClick,
            onManageClick = onManageClick,
            onRefresh = onRefresh,
            onTripsPagerScrolled = onTripsPagerScrolled,
            onTripRemoveHandleClick = onTripRemoveHandleClick
        )
        // The sheet is composed only while its state reports it visible, so it leaves composition
        // once hiding finishes.
        if (sheetState.isVisible) {
            ModalBottomSheet(
                onDismissRequest = hideSheet,
                modifier = Modifier.padding(horizontal = 4.dp),
                sheetMaxWidth = Dp.Unspecified,
                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
                containerColor = Color.White,
                dragHandle = null
            ) {
                Column(modifier = Modifier.imePadding()) {
                    // When a removal is pending it takes precedence over the add-booking form,
                    // even if both flags are set.
                    if (viewState.tripPendingRemoval != null) {
                        RemoveTripBottomSheet(
                            onRemoveButtonClick = { onTripRemoveConfirmed(viewState.tripPendingRemoval) },
                            onCloseButtonClick = hideSheet
                        )
                    } else {
                        AddBookingBottomSheet(
                            viewState = viewState,
                            onCloseButtonClick = hideSheet,
                            onPnrChange = onPnrChange,
                            onLastNameChange = onLastNameChange,
                            onPnrFocusLost = onPnrFocusLost,
                            onLastNameFocusLost = onLastNameFocusLost,
                            onAddBooking = onAddBooking
                        )
                    }
                }
            }
        }
        // The pop-up stays until the dismiss callback leads the view state to clear this flag.
        if (viewState.isUnspecifiedErrorPopUpVisible) {
            UnspecifiedErrorPopUp(
                onDismiss = onUnspecifiedErrorPopUpDismiss
            )
        }
    }
}
