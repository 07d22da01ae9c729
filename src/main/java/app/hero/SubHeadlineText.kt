/*
 * Renders a centered, full-width subheadline in white DefaultFont, light weight, at 15sp, with
 * slightly tightened letter spacing and a soft drop shadow below the glyphs.
 */
package app.hero

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em
import theme.DefaultFont

@Composable
fun SubHeadlineText(text: String) {
    // The letterSpacing is given in em, so it scales with the font size: -0.04em at 15sp is about
    // -0.6sp. The shadow's offset and blur are raw pixels, not dp, so the shadow looks smaller on
    // denser screens.
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = text,
        style =
            TextStyle(
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Light,
                fontFamily = DefaultFont,
                letterSpacing = -0.04.em,
                shadow =
                    Shadow(
                        color = Color(856624911),
                        offset = Offset(x = 0f, y = 7f),
                        blurRadius = 7f,
                    ),
                textAlign = TextAlign.Center,
            ),
    )
}
