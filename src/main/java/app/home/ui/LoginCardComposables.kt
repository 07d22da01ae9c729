/*
 * Builds the text content for the two logged-out buttons, login and signup, as composable lambdas
 * with a RowScope receiver so they can fill a Button's content slot. A shared factory turns a
 * string resource id and a text color into a styled Text. Each private object stores one such
 * result, so the two contents differ only in label and color.
 */
package app.home.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.base.R
import theme.DefaultFont

internal object LoginCardComposables {
    /**
     * Reading this property initializes LoginButtonContent, so the lambda is built once and then
     * reused.
     */
    val loginButtonContent: @Composable RowScope.() -> Unit =
        LoginButtonContent.content

    val signupButtonContent: @Composable RowScope.() -> Unit =
        SignupButtonContent.content

    private object SignupButtonContent {
        /**
         * The text color here is the same literal that ElevatedButton uses for its container.
         */
        val content: @Composable RowScope.() -> Unit =
            LoggedOutButtonFactory.buildContent.invoke(
                R.string.home_login_card_signup_button,
                Color(0xFFA18E64),
            )
    }

    private object LoginButtonContent {
        /**
         * White text, whereas the signup content uses a colored one.
         */
        val content: @Composable RowScope.() -> Unit =
            LoggedOutButtonFactory.buildContent.invoke(
                R.string.home_login_card_login_button,
                Color.White,
            )
    }

    private object LoggedOutButtonFactory {
        /**
         * A plain function value, not composable itself: it only captures the id and the color.
         * stringResource runs later, inside the returned lambda when it is composed, so the label
         * resolves against the configuration current at that time.
         */
        val buildContent:
                (
                titleResId: Int,
                textColor: Color,
            ) -> @Composable RowScope.() -> Unit =
            { titleResId, textColor ->
                val title: @Composable RowScope.() -> Unit = {
                    Text(
                        text = stringResource(id = titleResId),
                        style =
                            TextStyle(
                                color = textColor,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = DefaultFont,
                                letterSpacing = -0.04.em,
                                textAlign = TextAlign.Center,
                            ),
                    )
                }

                title
            }
    }
}
