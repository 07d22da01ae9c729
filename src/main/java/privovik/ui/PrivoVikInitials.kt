/*
 * Draws a person's initials centred in a square box whose side is derived from the initials text
 * style, so the box grows or shrinks with the font.
 */
package privovik.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.cards.PrivoVikHomeCardDetails
import theme.headingFontFamily
import app.ui.common.initialsOf

/**
 * Both the measurement and the Text below use this style, so changing it changes the box size as
 * well as the drawn initials.
 */
private val initialsStyle = TextStyle(
    color = Color(0xFF14141F),
    fontSize = 22.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = headingFontFamily,
    textAlign = TextAlign.Center,
)

@Composable
fun PrivoVikInitials(
    modifier: Modifier = Modifier,
    details: PrivoVikHomeCardDetails,
) {
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    // Box side is the width of two wide letters plus a small margin
    val boxSize = with(density) {
        // For example, if "MM" measures 60px at density 2.0, toDp gives 30dp and the box side is
        // 38dp. The measurement reruns on every recomposition, while the measurer itself is
        // remembered.
        textMeasurer.measure(AnnotatedString("MM"), style = initialsStyle).size.width.toDp()
    } + 8.dp
    // The border comes before the clip and uses the default rectangle shape, so it keeps square
    // corners while the grey background is clipped to 4dp rounded corners.
    Box(
        modifier = modifier
            .size(boxSize)
            .border(1.dp, Color(0x1FA0A0A1))
            .clip(RoundedCornerShape(4.dp))
            .background(Color(0xFFE0E0E0)),
    ) {
        // maxLines = 1 keeps the initials on a single line.
        Text(
            text = initialsOf(details.firstName, details.lastName),
            modifier = Modifier.align(Alignment.Center),
            maxLines = 1,
            style = initialsStyle,
        )
    }
}
