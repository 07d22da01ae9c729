package seatmap.ui

import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope

internal object SeatMapNavHostComposables {
    /**
     * Ignores the back stack entry, so the screen reads no route arguments.
     */
    val seatMapRouteLambda1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        @Composable { _: NavBackStackEntry -> SeatMapDestinationScreen() }
}
