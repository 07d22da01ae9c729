/*
 * Draws a small round badge with a white down-arrow on a filled circle, to sit over scrollable
 * content. The caller places and sizes it through the modifier. Padding and the circular
 * background are added after the caller's modifier.
 */
package melnovia.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Round indicator with a downward arrow, hinting that the content can be scrolled further.
 */
@Composable
fun CanScrollForwardIndicator(modifier: Modifier = Modifier) {
    // Padding comes before the background, so the filled circle is inset 2 dp inside the bounds
    // the caller's modifier gives.
    Box(
        modifier
            .padding(2.dp)
            .background(Color(0xFFA18E63), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // A null content description keeps accessibility services from announcing the arrow.
        Icon(
            Icons.Default.KeyboardArrowDown,
            contentDescription = null,
            tint = Color.White
        )
    }
}
