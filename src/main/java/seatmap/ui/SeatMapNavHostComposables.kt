package seatmap.ui

import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import app.composable.Loader

internal object SeatMapNavHostComposables {
    /**
     * The content of the pnr_refresh_loader route: the full-size loader. Ignores the back stack
     * entry, so the screen reads no route arguments.
     */
    val seatMapRouteLambda1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        @Composable { _: NavBackStackEntry -> Loader() }
}
