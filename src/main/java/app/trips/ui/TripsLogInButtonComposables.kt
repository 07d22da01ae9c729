/*
 * Holds the log-in label as a stored Row-scoped composable lambda that Button content can use.
 */
package app.trips.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope

internal object TripsLogInButtonComposables {

    val logInButtonLambda: @Composable (RowScope.() -> Unit) = {
        with(LogInButtonLambda) { renderButton() }
    }
}
