/*
 * Lays out a horizontally scrollable grid whose column widths come from measured full-row items,
 * padded on each side by half the width the edge section leaves free. The measure pass computes
 * these sizes, then composes the scrollable grid with them. Scroll position and selected section
 * sync both ways: a finished scroll reports a section, and a section change animates the scroll.
 */
package mmb.seatmap.grid

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

@Composable
fun LazyCenteredVerticalGrid(
    modifier: Modifier = Modifier,
    fullRowContent: @Composable () -> Unit,
    edgeSectionContent: @Composable () -> Unit,
    gridContent: LazyGridScope.() -> Unit,
    pageCount: Int,
    selectedSection: Int,
    onSelectedSectionChanged: (Int) -> Unit
) {
    val arrangement = Arrangement.spacedBy(6.dp)
    SubcomposeLayout(
        modifier = modifier,
    ) { constraints ->
        subcomposeGrid(edgeSectionContent, arrangement, fullRowContent, pageCount, selectedSection, gridContent, constraints, onSelectedSectionChanged)
    }
}

private fun SubcomposeMeasureScope.subcomposeGrid(edgeSectionContent: @Composable (() -> Unit), arrangement: Arrangement.HorizontalOrVertical, fullRowContent: @Composable (() -> Unit), pageCount: Int, selectedSection: Int, gridContent: LazyGridScope.() -> Unit, constraints: Constraints, onSelectedSectionChanged: (Int) -> Unit): MeasureResult {
    // Edge and full-row items are subcomposed only to read their max intrinsic widths at the
    // maximum height; they are never placed.
    val edge = subcompose(GridSlot.EdgeSection, edgeSectionContent).map { it.maxIntrinsicWidth(constraints.maxHeight) }
    // Adjacent items share one spacing each, e.g. widths 100 and 80 with 6 px spacing give 186.
    val edgeLength = edge.sum() + arrangement.spacing.roundToPx() * (edge.size - 1)
    val first = subcompose(GridSlot.FullRow, fullRowContent).map { it.maxIntrinsicWidth(constraints.maxHeight) }
    val firstSpacing = arrangement.spacing.roundToPx() * (first.size - 1)
    // With maxWidth 400 this leaves 214, so each side gets 107 px of padding; the 6 dp floor
    // applies only when half the leftover is smaller.
    val space = (constraints.maxWidth - edgeLength)
    val max = space / 2
    val padding = 6.dp.roundToPx()
    val peekFirst = max.coerceAtLeast(padding)
    // Grid width is column widths plus their spacing plus the leftover that the side paddings
    // fill, e.g. columns 40, 40, 40 give 132 + 214 = 346.
    val height = first.sum() + firstSpacing + space
    val rows = subcompose(GridSlot.Grid) {
        LazyHorizontallyScrollableVerticalGrid(
            pageCount = pageCount,
            onSelectedSectionChanged = onSelectedSectionChanged,
            selectedSection = selectedSection,
            width = height,
            arrangement = arrangement,
            spacing = peekFirst,
            fullRow = first,
            gridContent = gridContent
        )
    }.map { it.measure(constraints) }
    // Only the grid slot is placed, at the minimum incoming width and the full maximum height.
    return layout(constraints.minWidth, constraints.maxHeight) {
        rows.forEach { it.place(0, 0) }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun SubcomposeMeasureScope.LazyHorizontallyScrollableVerticalGrid(pageCount: Int, onSelectedSectionChanged: (Int) -> Unit, selectedSection: Int, width: Int, arrangement: Arrangement.Horizontal, spacing: Int, fullRow: List<Int>, gridContent: LazyGridScope.() -> Unit) {
    val state = rememberScrollState()
    // Holds the raw pixel offset where the last scroll stopped, not a page index.
    var currentPage by remember { mutableIntStateOf(0) }
    // The effect stays in composition only while a scroll runs, so its onDispose fires on the
    // recomposition after scrolling ends.
    if (state.isScrollInProgress) {
        // Once scrolling stops, report the section the scroll position ended on
        DisposableEffect(Unit) {
            onDispose {
                currentPage = state.value
                // Each section spans maxValue / pageCount pixels: with maxValue 300 and pageCount
                // 4 that is 75, so offset 160 maps to section 2, and the clamp keeps offset 300 on
                // the last section.
                val page = state.maxValue.toFloat() / pageCount
                val column = (state.value / page).toInt().coerceAtMost(pageCount - 1)
                onSelectedSectionChanged(column)
            }
        }
    }
    // Keying on currentPage restarts this after every finished scroll, snapping back to the
    // selected section's offset even if the section did not change.
    LaunchedEffect(selectedSection, currentPage) {
        val page = if (selectedSection == 0) {
            0
        } else if (selectedSection == pageCount - 1) {
            state.maxValue
        } else {
            // Offsets are spread evenly: maxValue 300 and pageCount 4 put section 2 at 200.
            state.maxValue * selectedSection / (pageCount - 1)
        }
        state.animateScrollTo(page)
    }

    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(state),
        ) {
            LazyVerticalGrid(
                // Column widths follow the measured full-row items
                columns = object : GridCells {
                    // Ignores the available size, so column count and widths equal the measured
                    // full-row list.
                    override fun Density.calculateCrossAxisCellSizes(availableSize: Int, spacing: Int): List<Int> = fullRow
                },
                modifier = Modifier.width(width.toDp()),
                contentPadding = PaddingValues(horizontal = spacing.toDp(), vertical = 6.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalArrangement = arrangement,
                content = gridContent,
            )
        }
    }
}
