/*
 * Keeps one stored composable lambda that forwards to drawBottomSheetItem and can be passed as
 * lazy-list item content.
 */
package seatmap.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object PriceBreakdownBottomSheetSingletons {
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        with(PriceBreakdownBottomSheetLambda) { drawBottomSheetItem() }
    }
}
