/*
 * Renders the trips screen as a thin divider above a pull-to-refresh box that holds either a full
 * loader or the trip content, with the refresh indicator drawn on top. Trips from the view state
 * feed a pager state whose page count follows the list. When the view state names a scroll target
 * PNR that exists in the list, the pager animates to that trip and then reports the scroll through
 * onTripsPagerScrolled. A pull passes the trip on the current page to onRefresh, or null when the
 * list is empty.
 */
package app.trips.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import app.common.Callback1
import app.composable.Loader
import app.trips.model.Trip
import app.trips.validation.TripsViewState

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TripsPage(
    padding: PaddingValues,
    viewState: TripsViewState,
    snackbarHostState: SnackbarHostState,
    onLogInButtonClick: () -> Unit,
    onBottomSheetShowRequest: () -> Unit,
    onCheckInClick: Callback1<String>,
    onManageClick: Callback1<String>,
    onRefresh: Callback1<Trip?>,
    onTripsPagerScrolled: () -> Unit,
    onTripRemoveHandleClick: Callback1<Trip>,
) {
    val trips: ImmutableList<Trip> = viewState.trips.toImmutableList()
    // Keyed on trips, so the pager gets a new page-count lambda only when the list changes; the
    // pager reads the count through this lambda.
    val pageCount = remember(trips) { { tripCount(trips) } }
    val carouselState: PagerState = rememberPagerState(pageCount = pageCount)
    // Yields -1 when no trip has the target PNR; with the target on the third trip this gives 2.
    val targetIndex: Int = trips.indexOfFirst { it.pnr == viewState.scrollTargetPnr }
    // The effect restarts only when the index changes, so the same index on a later recomposition
    // does not scroll again.
    LaunchedEffect(key1 = targetIndex){
        if(targetIndex != -1) {
            carouselState.animateScrollToPage(targetIndex)
            onTripsPagerScrolled()
        }
    }

    // The lambda reads currentPage when the pull fires, so it reports the page shown at that
    // moment rather than at composition.
    val pullRefreshState = rememberPullRefreshState(viewState.isRefreshingFromPull, onRefresh = {
        onRefresh(if(trips.isEmpty()) null else trips[carouselState.currentPage])
    })

    Column(
        Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HorizontalDivider(
            thickness = 1.dp,
            color = Color(0xFFE3DEDB)
        )

        Box(
            Modifier
                .fillMaxSize()
                .padding(padding)
                .pullRefresh(pullRefreshState, enabled = !viewState.isPageLoaderVisible)
        ) {

            if (viewState.isPageLoaderVisible) {
                Loader()
            } else {
                TripsPageContent(
                    trips,
                    snackbarHostState,
                    onCheckInClick,
                    onManageClick,
                    carouselState,
                    viewState,
                    onLogInButtonClick,
                    onBottomSheetShowRequest,
                    onTripRemoveHandleClick
                )
            }
            // Placed after the content so the indicator is drawn over it at the top centre.
            PullRefreshIndicator(
                viewState.isRefreshingFromPull,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

private fun tripCount(trips: ImmutableList<Trip>): Int{
    return trips.size
}
