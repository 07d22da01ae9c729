/*
 * Renders a selectable tab whose content is a two-part label driven by the selected flag. When
 * asked, it also draws a thin vertical line on its left edge. That line comes from a private
 * modifier chained after a minimum-width constraint.
 */
package seatmap.ui

import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * SeatMapTab is a custom Composable that represents a selectable tab.
 * It's built on top of the Tab component and uses seatMapSegmentTabLabel to show
 * the start and end labels based on the selected state.
 */
@Composable
fun SeatMapTab(
    modifier: Modifier = Modifier,
    startLabel: String,
    endLabel: String,
    selected: Boolean,
    onClick: () -> Unit,
    showStartBorder: Boolean = false,
    startPadding: Dp,
) {

    // startPadding is used as the tab's minimum width, not as padding. When showStartBorder is
    // false, an empty Modifier leaves the chain unchanged.
    Tab(
        selected = selected,
        modifier = modifier
            .sizeIn(minWidth = startPadding)
            .then(if (showStartBorder) Modifier.startTabBorder() else Modifier),
        onClick = onClick,
        content = {
            SeatMapSegmentTabLabel(
                startLabel = startLabel,
                endLabel = endLabel,
                isSelected = selected
            )
        },
    )

}

/**
 * composed lets LocalDensity be read wherever the modifier is applied, so the stroke width follows
 * each screen's density.
 */
private fun Modifier.startTabBorder(): Modifier = composed(
    inspectorInfo = debugInspectorInfo { name = "startTabBorder" }
) {
    val density = LocalDensity.current
    val borderColor = Color(0xFFE3DEDB)
    // 1 dp is converted to pixels because drawLine takes its width in pixels, e.g. 3 px at density
    // 3.0.
    val borderWidth = with(density) { 1.dp.toPx() }

    drawBehind {
        // The line runs along x = 0 from the top to size.height, so it spans the tab's full height
        // on its left edge.
        drawLine(
            color = borderColor,
            start = Offset(x = 0f, y = 0f),
            end = Offset(x = 0f, y = size.height),
            strokeWidth = borderWidth
        )
    }
}
