/*
 * Shows the trips as horizontally swiped cards with side padding and spacing, or an empty
 * indicator when there are none. The caller supplies the pager state, so scrolling and the current
 * page are controlled outside this composable. Each page is keyed by its trip's PNR, and isEnabled
 * is passed unchanged to every card.
 */
package app.trips.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import app.common.Callback1
import app.trips.model.Trip

@Composable
fun TripsPager(trips: ImmutableList<Trip>, snackbarHostState: SnackbarHostState, onCheckInClick: Callback1<String>, onManageClick: Callback1<String>, onTripRemoveHandleClick: Callback1<Trip>, pagerState: PagerState, isEnabled: Boolean) {
    if(trips.isEmpty()) TripsEmptyIndicator()
    else {
        // Remembered per list so the key lambda keeps the same identity across recompositions
        // until the trips change.
        val tripKey = remember(trips) { { index: Int -> tripIdAt(trips, index) } }
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.padding(top = 20.dp),
            contentPadding = PaddingValues(horizontal = 24.dp),
            pageSpacing = 12.dp,
            verticalAlignment = Alignment.CenterVertically,
            key = tripKey
        ) { page ->
            TripCard(
                item = trips[page],
                snackbarHostState = snackbarHostState,
                onCheckInClick = onCheckInClick,
                onManageClick = onManageClick,
                onTripRemoveHandleClick = onTripRemoveHandleClick,
                enabled = isEnabled
            )
        }
    }
}

/**
 * Pager keys must be distinct, so each trip in the list needs its own PNR; a PNR key lets a page
 * keep its state when trips are added, removed or reordered.
 */
private fun tripIdAt(trips: ImmutableList<Trip>, index: Int): Any{
    return trips[index].pnr
}
