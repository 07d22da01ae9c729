/*
 * Exposes PriceBreakdownColumnHeader as a LazyItemScope extension, so lazy-list item content can
 * emit it.
 */
package seatmap.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object PriceBreakdownBottomSheetLambda {

    @Composable
    fun LazyItemScope.drawBottomSheetItem() {
        PriceBreakdownColumnHeader()
    }

}
