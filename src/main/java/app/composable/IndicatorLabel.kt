/*
 * Draws a centred row of circular dots in Compose, lighting a run of consecutive dots to mark the
 * sections currently on screen.
 */
package app.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * A row of [totalCount] dots of [size], [padding] apart and centred, telling which of several
 * sections is shown: the [selectedCount] dots from [selectedIndex] on are drawn in [activeColor],
 * the others in [toggleColor].
 */
@Composable
fun IndicatorLabel(
    modifier: Modifier = Modifier,
    totalCount: Int,
    selectedIndex: Int,
    size: Dp,
    padding: Dp,
    selectedCount: Int,
    toggleColor: Color,
    activeColor: Color,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(padding, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each index gets one dot, so a totalCount of zero or less draws none.
        repeat(totalCount) { index ->
            val isActive = index >= selectedIndex && index < selectedIndex + selectedCount
            Box(
                Modifier
                    .size(size)
                    .background(if (isActive) activeColor else toggleColor, CircleShape),
            )
        }
    }
}
