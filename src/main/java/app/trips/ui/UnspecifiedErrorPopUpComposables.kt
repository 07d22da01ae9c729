/*
 * Holds the OK label as a stored Row-scoped composable lambda that Button content can use.
 */
package app.trips.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope

internal object UnspecifiedErrorPopUpComposables {

    val okButtonLambda: @Composable (RowScope.() -> Unit) = {
        with(OkButtonLambda) { renderButton() }
    }
}
