/*
 * Draws a full-width, start-aligned, bold white headline with a soft dark drop shadow, and marks
 * it as a heading in the semantics tree.
 */
package app.hero

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import theme.appFontFamily

@Composable
fun HeadlineText(text: String) {
    // The heading semantics let screen readers jump to this text as a heading. The shadow is
    // offset 4 px straight down with a 7 px blur. Letter spacing of -0.03 em pulls the 26 sp
    // glyphs slightly closer together, and they sit on a 34 sp line height.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .semantics { heading() },
        text = text,
        style = TextStyle(
            color = Color.White,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily,
            textAlign = TextAlign.Start,
            lineHeight = 34.sp,
            shadow = Shadow(
                offset = Offset(0.0f, 4.0f),
                blurRadius = 7.0f,
                color = Color(0x660F0F0F)
            ),
            letterSpacing = -0.03.em,
            fontSize = 26.sp
        )
    )
}
