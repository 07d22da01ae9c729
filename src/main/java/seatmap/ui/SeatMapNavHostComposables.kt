package seatmap.ui

import V1.NavBackStackEntry
import androidx.compose.runtime.Composable
import s.AnimatedContentScope

internal object SeatMapNavHostComposables {
    /**
     * Ignores the back stack entry, so the screen reads no route arguments.
     */
    val seatMapRouteLambda1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        @Composable { _: NavBackStackEntry -> SeatMapDestinationScreen() }
}
