/*
 * Stores the continue-as-guest label as a RowScope composable lambda that can be used as button
 * content.
 */
package login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object LoginButtonLambdas {
    val loginButtonLambda: @Composable RowScope.() -> Unit = {
        LoginButtonLambda.render(this)
    }
}
