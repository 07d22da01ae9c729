/*
 * Renders an alert's subheadline as small, extra-light white text with the same 32 dp side padding
 * as the headline, so the two lines align.
 */
package app.ui.alert

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.OpenSans

@Composable
fun SubHeadline(subHeadline: String) {
    // The shadow colour, offset and blur repeat those in AlertHeadline, so both lines share one
    // look.
    Text(
        text = subHeadline,
        modifier = Modifier
            .padding(horizontal = 32.dp),
        style = TextStyle(
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.ExtraLight,
            fontFamily = OpenSans,
            lineHeight = 20.sp,
            letterSpacing = (-0.04).sp,
            shadow = Shadow(
                color = Color(0x330F0F0F),
                offset = Offset(0f, 7f),
                blurRadius = 7f
            )
        )
    )
}
