/*
 * Draws one fixed exit icon centred in a box that is at least 24 dp square. The box can grow with
 * its content or with the caller's modifier.
 */
package seatmap.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import pl.droidsonroids.gulfair.seatmap.R

/**
 * The exit marker at either end of an exit row, as wide as a spacer cell.
 */
@Composable
fun SeatMapExitCell(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.sizeIn(minWidth = 24.dp, minHeight = 24.dp),
        contentAlignment = Alignment.Center,
    ) {
        // With no content description, screen readers skip the icon. An unspecified tint keeps the
        // drawable's own colours.
        Icon(
            painter = painterResource(R.drawable.ic_seatmap_exit_horizontal),
            contentDescription = null,
            tint = Color.Unspecified,
        )
    }
}
