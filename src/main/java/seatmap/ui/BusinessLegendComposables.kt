/*
 * Exposes the seat map legend as a lambda that must run inside an AnimatedVisibilityScope.
 */
package seatmap.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

object BusinessLegendComposables {
    val legendContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        with(LegendContent) { drawLegend() }
    }
}
