/*
 * Stores the forgot-password label as a composable lambda with a RowScope receiver, so it can be
 * passed straight into a button's content slot.
 */
package login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ForgotPasswordLambdas {
    val forgotPasswordLambda: @Composable RowScope.() -> Unit = {
        ForgotPasswordButtonLambda.render(this)
    }
}
