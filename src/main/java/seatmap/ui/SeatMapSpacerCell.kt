/*
 * Draws nothing and only takes up space.
 */
package seatmap.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * An empty cell of the column-header row: it keeps the grid position of an aisle, an edge or a
 * column whose label another section shows, at the header row's 24 dp height.
 */
@Composable
fun SeatMapSpacerCell(modifier: Modifier = Modifier) {
    // sizeIn sets only minimums, so a parent may stretch the cell but never shrink it below 24 dp.
    Spacer(modifier = modifier.sizeIn(minWidth = 24.dp, minHeight = 24.dp))
}
