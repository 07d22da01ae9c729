/*
 * Both functions draw the same separator; AlertsPreview only calls AlertFooter.
 */
package app.ui.alert

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The thin line that closes one alert in the travel alerts list, inset like the header.
 */
@Composable
fun AlertFooter() {
    // Padding comes before fillMaxWidth and background, so the line spans the width less 32dp on
    // each side and only the 0.5dp line is painted, white at alpha 0x66 of 0xFF.
    Box(
        modifier = Modifier
            .padding(horizontal = 32.dp)
            .fillMaxWidth()
            .height(0.5.dp)
            .background(Color(0x66FFFFFF)),
    )
}

/**
 * The line between the header and the first alert, so every alert sits between two lines.
 */
@Composable
fun AlertsPreview() {
    AlertFooter()
}
