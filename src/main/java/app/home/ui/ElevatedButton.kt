/*
 * Draws a full-width, square-cornered Material 3 button with a raised resting elevation and a
 * bold, centered label, passing clicks to the caller's onClick.
 */
package app.home.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import theme.DefaultFont
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.em
import androidx.compose.ui.text.TextStyle

@Composable
fun ElevatedButton(
    modifier: Modifier = Modifier,
    label: String,
    onClick: () -> Unit
) {
    // Only the resting elevation is set; the pressed, focused and hovered elevations keep their
    // ButtonDefaults values.
    val elevation =
        ButtonDefaults.buttonElevation(
            defaultElevation = 64.dp
        )

    // fillMaxWidth is added after the caller's modifier, so the button stretches across its parent
    // whatever modifier is passed.
    Button(
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
        colors =
            ButtonDefaults.buttonColors(
                containerColor = Color(0xFFA18E64)
            ),
        elevation = elevation,
        shape = RectangleShape
    ) {
        // Matches the logged-out button text in LoginCardComposables in font, size, weight,
        // spacing and alignment; only the color differs.
        Text(
            text = label,
            style =
                TextStyle(
                    fontFamily = DefaultFont,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFFFCFCFD),
                    letterSpacing = -0.04.em,
                    textAlign = TextAlign.Center
                )
        )
    }
}
