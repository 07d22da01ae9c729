/*
 * Lays out the trips screen as one vertically scrolling, centered column: the trip pager, a page
 * indicator, then the action buttons. All callbacks pass straight through to the child composables
 * without being handled here. TripsViewState decides whether the log-in button appears and whether
 * the pager accepts interaction. The same pagerState goes to both TripsPager and
 * HorizontalPagerIndicator, so the indicator follows the pager's current page.
 */
package app.trips.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.hero.HorizontalPagerIndicator
import app.trips.validation.TripsViewState
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.pager.PagerState
import app.trips.model.Trip

@Suppress("LongParameterList")
@Composable
fun TripsPageContent(
    trips: ImmutableList<Trip>,
    snackbarHostState: SnackbarHostState,
    onCheckInClick: (String) -> Unit,
    onManageClick: (String) -> Unit,
    pagerState: PagerState,
    viewState: TripsViewState,
    onLogInButtonClick: () -> Unit,
    onBottomSheetShowRequest: () -> Unit,
    onTripRemoveHandleClick: (Trip) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The pager is disabled while the trip-add bottom sheet is visible, which blocks pager
        // interaction under the sheet.
        TripsPager(
            trips = trips,
            snackbarHostState = snackbarHostState,
            onCheckInClick = onCheckInClick,
            onManageClick = onManageClick,
            onTripRemoveHandleClick = onTripRemoveHandleClick,
            pagerState = pagerState,
            isEnabled = !viewState.isTripAddBottomSheetVisible
        )
        // For an empty list the indicator is skipped entirely. Otherwise its page count comes from
        // pagerState, not from trips.size.
        if (!trips.isEmpty()) {
            HorizontalPagerIndicator(
                pagerState = pagerState,
                modifier = Modifier.padding(top = 48.dp, bottom = 24.dp),
                pageCount = pagerState.pageCount,
                activeColor = Color(0xFFA0A0A1),
                inactiveColor = Color(0xFF00948F)
            )
        }
        Spacer(Modifier.weight(1f))
        // The log-in button and its 16dp gap appear only when the user is logged out. Logged-in
        // users see just the booking button below the pager.
        if (!viewState.isUserLoggedIn) {
            TripsLogInButton(
                modifier = Modifier,
                onClick = onLogInButtonClick
            )
            Spacer(Modifier.height(16.dp))
        }
        // This call always passes isEnabled=true and isLoading=false, so the button is always
        // tappable here and never shows its spinner. A tap asks the caller to show the bottom
        // sheet.
        TripsAddBookingButton(
            modifier = Modifier,
            isEnabled = true,
            isLoading = false,
            onClick = onBottomSheetShowRequest
        )
        Spacer(Modifier.height(22.dp))
    }
}
