/*
 * Stores the join-button label as a RowScope composable lambda, ready to pass as button content.
 */
package login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object LoginFooterLambdas {
    val loginFooterLambda: @Composable (RowScope.() -> Unit) = {
        LoginFooterButtonLambda.render(this)
    }
}
