/*
 * Holds the remove-trip label as a stored Row-scoped composable lambda that Button content can
 * use.
 */
package app.trips.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope

internal object RemoveTripBottomSheetComposables {

    val buttonLambda: @Composable (RowScope.() -> Unit) = {
        with(RemoveTripButtonLambda) { renderButton() }
    }
}
