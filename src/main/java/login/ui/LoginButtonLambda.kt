/*
 * Renders the continue-as-guest label as centred black body text that spans the full width of a
 * button row.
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pl.droidsonroids.gulfair.base.R.string
import theme.bodyFontFamily

/**
 * The object keeps no state, and render reads only a string resource and bodyFontFamily.
 */
object LoginButtonLambda {
    @Composable
    fun render(`$this$TextButton`: RowScope) {
        val text = stringResource(id = string.privovik_login_continue_as_guest_button)
        // With fillMaxWidth, TextAlign.Center centres the label across the whole row, not just
        // within its own width; the 16dp vertical padding adds height to the button.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            style = TextStyle(
                color = Color.Black,
                fontSize = 13.sp,
                fontWeight = FontWeight.W300,
                fontFamily = bodyFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp
            )
        )
    }
}
