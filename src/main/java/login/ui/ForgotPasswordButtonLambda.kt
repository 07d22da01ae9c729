/*
 * Renders the forgot-password label as underlined, left-aligned black body text, built to fill the
 * content row of a button.
 */
package login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.droidsonroids.gulfair.base.R.string
import theme.bodyFontFamily

/**
 * The object holds no state, so render depends only on the string resource and the shared body
 * font.
 */
object ForgotPasswordButtonLambda {
    @Composable
    fun render(`$this$TextButton`: RowScope) {
        // Resolved during composition, so the label follows the resources of the current locale
        // and configuration.
        val text = stringResource(id = string.privovik_login_form_forgot_password_button)
        // fillMaxWidth together with TextAlign.Start puts the label at the left edge of the row
        // instead of its natural centre; the bottom padding of 24dp is double the top padding of
        // 12dp.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 24.dp),
            textAlign = TextAlign.Start,
            style = TextStyle(
                color = Color.Black,
                fontSize = 13.sp,
                fontWeight = FontWeight.W300,
                fontFamily = bodyFontFamily,
                textDecoration = TextDecoration.Underline,
                lineHeight = 18.sp
            )
        )
    }
}
