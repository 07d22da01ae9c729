/*
 * Draws a horizontal route line for a segment: a 1 dp rule across the full width, a 5 dp round dot
 * at each end and a plane icon in the middle. All four children share one Box and are placed only
 * by alignment, so they overlap rather than stack. Children declared later draw on top, so the
 * icon covers the middle of the line.
 */
package seatmap.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import pl.droidsonroids.gulfair.seatmap.R

@Composable
fun SegmentIatasLine(modifier: Modifier = Modifier) {
    // The 29 dp horizontal padding insets the dots and the line equally from both edges.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 29.dp)
    ) {
        // Dot at the start of the route line
        Box(
            modifier = Modifier
                .align(alignment = Alignment.CenterStart)
                .size(size = 5.dp)
                .background(color = Color(color = 4288777827), shape = CircleShape)
        ) {}
        // Centre alignment keeps the 1 dp line vertically level with the centres of the end dots.
        Box(
            modifier = Modifier
                .align(alignment = Alignment.Center)
                .fillMaxWidth()
                .height(height = 1.dp)
                .background(color = Color(color = 4288777827))
        ) {}
        // Dot at the end of the route line
        Box(
            modifier = Modifier
                .align(alignment = Alignment.CenterEnd)
                .size(size = 5.dp)
                .background(color = Color(color = 4288777827), shape = CircleShape)
        ) {}
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(R.drawable.ic_seatmap_plane),
            contentDescription = null,
            modifier = Modifier
                .align(alignment = Alignment.Center)
        )
    }
}
