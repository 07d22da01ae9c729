/*
 * Draws a scrollable tab row with one origin-to-destination tab per segment, reporting taps by
 * index and underlining the selected tab. The measured width is split by a factor based on segment
 * count, and the result becomes each tab's start padding. selectedIndex must index into segments,
 * since the indicator reads tabPositions[selectedIndex].
 */
package seatmap.ui

import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import app.seatmap2.SeatMapUiSegment
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.BoxWithConstraints

@Composable
fun ScrollableSegmentTabBar(
    modifier: Modifier = Modifier,
    segments: ImmutableList<SeatMapUiSegment>,
    onTabSelected: (index: Int) -> Unit,
    selectedIndex: Int,
) {
    BoxWithConstraints(modifier = modifier) {
        // maxWidth is in pixels, so the quotient is converted to dp: 1080 px with two segments
        // gives 540 px, and with three or more it gives 1080 / 2.55 ≈ 423.5 px.
        val tabWidth = with(LocalDensity.current) {
            (this@BoxWithConstraints.constraints.maxWidth / calculateTabWidth(segments)).toDp()
        }
        ScrollableTabRow(
            selectedTabIndex = selectedIndex,
            containerColor = Color(0xFFF3F3F3),
            edgePadding = 0.dp,
            tabs = {
                segments.forEachIndexed { index, tab ->
                    SeatMapTab(
                        startLabel = tab.originIataCode,
                        endLabel = tab.destinationIataCode,
                        selected = selectedIndex == index,
                        onClick = { onTabSelected(index) },
                        startPadding = tabWidth
                    )
                }
            },
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[selectedIndex]),
                    height = 1.dp,
                    color = Color(0xFFAD9D73),
                )
            },
            divider = {}
        )
    }
}

/**
 * One or two segments split the width evenly, while three or more, or an empty list, fall through
 * to 2.55.
 */
private fun calculateTabWidth(list: List<Any>): Float = when (list.size) {
    1 -> 1f
    2 -> 2f
    else -> 2.55f
}
