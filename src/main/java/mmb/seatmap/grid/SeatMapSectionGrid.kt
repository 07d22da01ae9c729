/*
 * A composable that passes its arguments unchanged to LazyCenteredVerticalGrid: the row content,
 * the edge-section content, the grid-building lambda, the column counts and the key.
 * columnsPerSection defaults to 0 and key defaults to a no-op.
 */
package mmb.seatmap.grid

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SeatMapSectionGrid(
    modifier: Modifier = Modifier,
    totalColumns: Int,
    columnsPerSection: Int = 0,
    fullRowContent: @Composable () -> Unit,
    edgeSectionContent: @Composable () -> Unit,
    key: (Int) -> Unit = {},
    gridContent: LazyGridScope.() -> Unit
) {
    LazyCenteredVerticalGrid(
        modifier,
        fullRowContent,
        edgeSectionContent,
        gridContent,
        totalColumns,
        columnsPerSection,
        key,
    )
}
