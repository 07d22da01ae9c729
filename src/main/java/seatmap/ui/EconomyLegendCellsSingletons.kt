/*
 * Keeps a stored composable lambda that runs drawLegendCells under an AnimatedVisibilityScope
 * receiver.
 */
package seatmap.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

object EconomyLegendCellsSingletons {
    val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
        with(EconomyLegendCellsLambda) { drawLegendCells() }
    }
}
