/*
 * Holds the check-in and manage labels as stored Row-scoped composable lambdas. Each lambda brings
 * its label object into scope with `with` and then calls renderButton.
 */
package app.trips.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope

internal object TripCardButtonsComposables {

    val checkInButtonLambda: @Composable (RowScope.() -> Unit) = {
        with(CheckInButtonLambda) { renderButton() }
    }

    val manageButtonLambda: @Composable (RowScope.() -> Unit) = {
        with(ManageButtonLambda) { renderButton() }
    }
}
