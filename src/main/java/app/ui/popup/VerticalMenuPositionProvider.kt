/*
 * Computes a popup's top y from the anchor's bounds, two vertical alignments and a fixed offset.
 */
package app.ui.popup

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize

data class VerticalMenuPositionProvider(
    val menuAlignment: Alignment.Vertical,
    val anchorAlignment: Alignment.Vertical,
    val offset: Int,
) : VerticalPositionProvider {
    override fun calculateVerticalPosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        popupHeight: Int
    ): Int {
        val anchorAlignmentOffset = anchorAlignment.align(0, anchorBounds.height)
        val menuAlignmentOffset = -menuAlignment.align(0, popupHeight)
        // Example: anchor top 50 and height 40 with anchorAlignment Bottom, menuAlignment Top and
        // offset 4 gives 50 + 40 - 0 + 4 = 94, just below the anchor.
        return anchorBounds.top + anchorAlignmentOffset + menuAlignmentOffset + offset
    }

    override fun toString(): String =
        "Vertical(menuAlignment=$menuAlignment, anchorAlignment=$anchorAlignment, offset=$offset)"
}
