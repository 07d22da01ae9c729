/*
 * Draws a row of inactive dots, one per page, and lays a single active dot over them that moves
 * with the pager's scroll position. Both sit in one Box. The active dot is offset horizontally in
 * whole steps of dot width plus spacing, measured in pixels. It therefore rests exactly on a dot
 * when a page is settled and sits between dots during a swipe. The pager state is read inside the
 * offset lambda rather than during composition.
 */
package app.hero

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

@Composable
fun HorizontalPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    inactiveColor: Color,
    activeColor: Color,
    indicatorWidth: Dp = 8.dp,
    indicatorHeight: Dp = indicatorWidth,
    spacing: Dp = indicatorWidth,
    indicatorShape: Shape = CircleShape,
    pageCount: Int,
) {
    // The sizes are converted to pixels once because IntOffset needs whole pixels. Each value is
    // rounded separately, so one step is the sum of the two rounded values.
    val indicatorWidthPx = LocalDensity.current.run { indicatorWidth.roundToPx() }
    val spacingPx = LocalDensity.current.run { spacing.roundToPx() }

    // Both children start at the Box's top-start corner. The active dot is declared after the row,
    // so it is drawn on top of the first inactive dot and shifted from there.
    Box(modifier) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Adds one background dot per page; with a pageCount of 0 the row is empty.
            repeat(pageCount) {
                Box(
                    Modifier
                        .size(width = indicatorWidth, height = indicatorHeight)
                        .background(inactiveColor, indicatorShape),
                )
            }
        }

        // Active indicator slides over the inactive ones following the pager scroll position.
        Box(
            Modifier
                .offset {
                    // Adding currentPage and currentPageOffsetFraction gives a fractional
                    // position, such as 1.5 halfway between the second and third pages.
                    with(pagerState) {
                        // The position is clamped to the range 0 through the last index. Without
                        // coerceAtLeast(0), a pageCount of 0 would make the upper bound -1, which
                        // is below the lower bound, and coerceIn throws in that case.
                        val pageOffset =
                            (currentPage + currentPageOffsetFraction).coerceIn(
                                0f,
                                (pageCount - 1).coerceAtLeast(0).toFloat(),
                            )
                        // For example, an 8dp dot and 12dp spacing at density 2 give 16 + 24 = 40
                        // px per step, so a pageOffset of 1.5 gives x = 60. toInt truncates any
                        // fraction.
                        IntOffset(
                            x = ((spacingPx + indicatorWidthPx) * pageOffset).toInt(),
                            y = 0,
                        )
                    }
                }
                .size(width = indicatorWidth, height = indicatorHeight)
                .background(activeColor, indicatorShape)
                .border(2.dp, inactiveColor, indicatorShape),
        )
    }

}
