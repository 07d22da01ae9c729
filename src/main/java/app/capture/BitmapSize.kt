/*
 * Computes a crop window inside the view bitmap for the on-screen part of a view: the offset of
 * the visible rect from the view rect, with a size capped by both bitmaps.
 */
package app.capture

import android.graphics.Bitmap
import android.graphics.Rect
import kotlin.math.max
import kotlin.math.min

data class BitmapSize(
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
) {
    companion object {
        fun intersect(
            visibleRect: Rect,
            viewRect: Rect,
            finalPartialBitmap: Bitmap,
            viewBitmap: Bitmap,
        ): BitmapSize {
            val x = max(visibleRect.left - viewRect.left, 0)
            val width = min(visibleRect.right - visibleRect.left, finalPartialBitmap.width)

            val y = max(visibleRect.top - viewRect.top, 0)
            val height =
                min(
                    (visibleRect.bottom - visibleRect.top),
                    finalPartialBitmap.height,
                ).let { min(it, viewBitmap.height - y) }

            // Example: visible left 100 and right 400, view left 50, partial bitmap width 500 and
            // view bitmap width 320 give x 50, width min(300, 500) = 300, then final width
            // min(300, 270) = 270.
            val finalWidth = width.let { min(it, viewBitmap.width - x) }

            return BitmapSize(x, y, finalWidth, height)
        }
    }
}
