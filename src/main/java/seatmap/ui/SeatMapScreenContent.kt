/*
 * Lays out the seat map screen: a top divider, a shadowed tab bar with one tab per flight segment,
 * and a horizontal pager with one seat page per index. A single PagerState drives both the tab bar
 * and the pager. The selected tab is read from the pager's current page, and tapping a tab
 * animates the pager to that page, so swipes and taps stay in step. Seat clicks from any page go
 * straight to onSeatClick.
 */
package seatmap.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import app.seatmap2.ClickedSeat
import app.seatmap2.SeatMapViewState

@Composable
@Suppress("MagicNumber")
fun SeatMapScreenContent(
    modifier: Modifier = Modifier,
    segmentPagerState: PagerState,
    onSeatClick: (ClickedSeat) -> Unit,
    seatMapViewState: SeatMapViewState
) {
    Column(
        modifier = modifier
    ) {
        HorizontalDivider(thickness = 1.dp, color = Color(0xFFE3DEDB))
        // The scope is tied to this composition, so a page animation still running is cancelled
        // when the screen leaves the composition.
        val scope = rememberCoroutineScope()
        Surface(shadowElevation = 3.dp) {
            // Reading currentPage here recomposes the tab bar whenever the pager settles on a new
            // page.
            val selectedTabIndex = segmentPagerState.currentPage
            // The remembered callback keeps the same lambda instance across recompositions until
            // the scope or the pager state changes.
            ScrollableSegmentTabBar(
                onTabSelected = remember(scope, segmentPagerState) {
                    { index ->
                        scope.launch {
                            segmentPagerState.animateScrollToPage(index)
                        }
                        // This returns Unit explicitly, so the lambda yields Unit rather than the
                        // Job from launch.
                        Unit
                    }
                },
                segments = seatMapViewState.segments,
                selectedIndex = selectedTabIndex
            )
        }

        // Every page gets the full view state plus its own index, and SegmentPage picks out its
        // segment from the two.
        HorizontalPager(
            state = segmentPagerState
        ) { index ->
            SegmentPage(
                onSeatClick = onSeatClick,
                pageIndex = index,
                seatMapViewState = seatMapViewState
            )
        }
    }
}
