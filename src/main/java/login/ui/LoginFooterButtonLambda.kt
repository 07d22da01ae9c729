/*
 * Renders the join label in white at 16sp, sized for a filled button.
 */
package login.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import pl.droidsonroids.gulfair.base.R.string
import theme.bodyFontFamily

object LoginFooterButtonLambda {
    @Composable
    fun render(`$this$Button`: RowScope) {
        val text = stringResource(id = string.privovik_login_join_box_button)
        // The Modifier has no size, so the text is only as wide as its content and the button row
        // places it; TextAlign.Center matters only when the label wraps onto several lines.
        Text(
            text = text,
            modifier = Modifier,
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.W300,
                fontFamily = bodyFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp
            )
        )
    }
}
