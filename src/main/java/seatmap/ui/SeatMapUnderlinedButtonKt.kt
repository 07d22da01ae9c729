/*
 * Renders a transparent text-style button whose title is underlined and centred, or a spinner in
 * its place while selected is true. Clicks are accepted only when enabled is true and selected is
 * false, so a pending selection cannot be triggered twice. The title colour comes from enabled
 * alone, because the title is only shown while selected is false.
 */
package seatmap.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.DefaultFont

@Composable
internal fun SeatMapUnderlinedButton(
    modifier: Modifier = Modifier,
    title: String,
    onClick: () -> Unit,
    selected: Boolean,
    enabled: Boolean,
) {
    // Both container colours are transparent, so switching to the disabled state changes only the
    // content and never shows a filled background.
    Button(
        modifier = modifier.padding(horizontal = 16.dp),
        onClick = onClick,
        enabled = enabled && !selected,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
        ),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
        content = {
            when (selected) {
                // A progress indicator replaces the title while selected
                true -> Box(Modifier.fillMaxWidth()) {
                    // At 22.4dp the spinner matches the title's 22.4sp line height at default font
                    // scale, so the button stays about the same height when the content swaps.
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center).size(22.4.dp),
                        color = Color(0xFFAD9D73),
                    )
                }
                // The colour is set explicitly in the style, so it overrides the Button's own
                // content colour: gold when enabled and grey when disabled, whatever the Material
                // disabled colour would be.
                false -> Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = title,
                    style = TextStyle(
                        color = Color(if (enabled) 0xFFA18F63 else 0xFFB6B6B6),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = DefaultFont,
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.Center,
                        lineHeight = 22.4.sp,
                    ),
                )
            }
        },
    )
}
