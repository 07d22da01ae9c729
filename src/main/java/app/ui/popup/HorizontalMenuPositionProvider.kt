/*
 * Computes a popup's left x so it lines up with its anchor.
 */
package app.ui.popup

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

data class HorizontalMenuPositionProvider(
    val menuAlignment: Alignment.Horizontal,
    val anchorAlignment: Alignment.Horizontal,
    val offset: Int,
) : HorizontalPositionProvider {
    override fun calculateHorizontalPosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        popupWidth: Int,
        layoutDirection: LayoutDirection
    ): Int {
        val anchorAlignmentOffset = anchorAlignment.align(
            0,
            anchorBounds.width,
            layoutDirection
        )
        // Negated so the chosen point of the popup, rather than its left edge, lands on the anchor
        // point.
        val menuAlignmentOffset = -menuAlignment.align(0, popupWidth, layoutDirection)
        // The offset is mirrored in right-to-left layouts so a positive value still points toward
        // the end side.
        val offset = if (layoutDirection == LayoutDirection.Ltr) this.offset else -this.offset
        // Example in LTR: anchor left 100, width 200, both alignments End, popup width 80, offset
        // 8 gives 100 + 200 - 80 + 8 = 228, so the popup's right edge sits 8 px past the anchor's.
        return anchorBounds.left + anchorAlignmentOffset + menuAlignmentOffset + offset
    }

    override fun toString(): String =
        "Horizontal(menuAlignment=$menuAlignment, anchorAlignment=$anchorAlignment, offset=$offset)"
}
