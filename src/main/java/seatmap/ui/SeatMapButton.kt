/*
 * Draws a full-width button with rounded corners that shows either its centred title or, while
 * loading, a white spinner in the title's place. The colour depends only on the enabled flag.
 * Clicks are blocked both when the button is disabled and while it is loading, so a pending action
 * cannot be started again from this button.
 */
package seatmap.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appFontFamily

/**
 * A Composable button.
 *
 * @param onClick lambda to handle click events.
 * @param title button text.
 * @param enabled whether the button is clickable.
 * @param loading show loading indicator.
 * @param modifier optional modifier for layout customization.
 */
@Composable
fun SeatMapButton(
    modifier: Modifier = Modifier,
    title: String,
    onClick: () -> Unit,
    loading: Boolean,
    enabled: Boolean
) {
    val shape = RoundedCornerShape(3.dp)
    val padding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
    // Each branch sets the disabled colour to the same value as the normal one, so the button
    // never takes Material's faded disabled look. For example, enabled = true with loading = true
    // keeps the gold fill even though the Button itself is disabled.
    val colors = if (enabled) {
        ButtonDefaults.buttonColors(
            containerColor = Color(0xFFAD9D73),
            disabledContainerColor = Color(0xFFAD9D73)
        )
    } else {
        ButtonDefaults.buttonColors(
            containerColor = Color(0xFFB6B6B6),
            disabledContainerColor = Color(0xFFB6B6B6)
        )
    }


    // Button receives enabled && !loading, so loading blocks clicks even when enabled is true. The
    // padding call adds 16 dp on each side around whatever modifier the caller passes in.
    Button(
        onClick = onClick,
        enabled = enabled && !loading,
        shape = shape,
        colors = colors,
        modifier = modifier.padding(horizontal = 16.dp),
        contentPadding = padding,
    ) {

        // Only one of the spinner and the title is shown at a time, never both.
        if (loading) {
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The 22.4 width uses the same number as the title's 22.4 sp line height.
                CircularProgressIndicator(
                    color = Color.White,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .width(22.4.dp)
                )
            }
        } else {
            // The title is always white and centred across the full width. Only the grey container
            // shows the disabled state.
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth(),
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Light,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 22.4.sp
                )
            )
        }
    }
}
