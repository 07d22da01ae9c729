/*
 * Picks one color for a masked region, either by cropping a bitmap to a rectangle and taking
 * Palette's dominant color, or for buttons by checking the background drawable's type. When no
 * area is left or no dominant swatch is found, the color falls back to black; for unresolved
 * button drawables it falls back to the text color.
 */
package app.masking

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.VectorDrawable
import android.widget.Button
import androidx.palette.graphics.Palette

object ColorExtractor {

    /**
     * Clamps [maskRect] to the bitmap bounds and crops it.
     * Returns the original bitmap when the rect covers it fully.
     * Returns null if the resulting rect has no visible area.
     */
    private fun cropBitmap(viewBounds: Bitmap, maskRect: Rect): Bitmap? {
        // Clamping only trims edges that extend past the bitmap: rect (-10, 5, 120, 50) on a
        // 100x40 bitmap becomes (0, 5, 100, 40), which is 100 wide and 35 high.
        val safe = clampRect(maskRect, viewBounds)
        val w = safe.width()
        val h = safe.height()
        // A rect lying wholly outside the bitmap clamps to a negative size, for example left 150
        // with right clamped to 100 gives width -50, and ends here.
        if (w <= 0 || h <= 0) return null
        return if (coversBitmap(viewBounds, safe)) {
            viewBounds
        } else {
            Bitmap.createBitmap(viewBounds, safe.left, safe.top, w, h)
        }
    }

    /**
     * Uses the drawable's whole bitmap, so the masked rect plays no part in the result.
     */
    private fun getBitmapColor(bitmapDrawable: BitmapDrawable): Int =
        Palette.from(bitmapDrawable.bitmap)
            .generate()
            .getDominantColor(Color.BLACK)

    /**
     * Gradient and vector backgrounds are sampled from the rendered pixels under rect, state lists
     * resolve through their current state, and any other type falls back to the button's text
     * color.
     */
    private fun resolveDrawableColor(drawable: Drawable?, button: Button, bitmap: Bitmap, rect: Rect): Int =
        when (drawable) {
            is ColorDrawable -> drawable.color
            is GradientDrawable -> extractColor(bitmap, rect)
            is BitmapDrawable -> getBitmapColor(drawable)
            is VectorDrawable -> extractColor(bitmap, rect)
            is StateListDrawable -> resolveDrawableColor(drawable.current, button, bitmap, rect)
            is LayerDrawable -> resolveLayerColor(drawable, button, bitmap, rect)
            else -> button.currentTextColor
        }

    /**
     * Only the first visible layer, scanning from index 0, decides the color.
     */
    private fun resolveLayerColor(drawable: LayerDrawable, button: Button, bitmap: Bitmap, rect: Rect): Int {
        for (i in 0 until drawable.numberOfLayers) {
            val layer = drawable.getDrawable(i)
            if (layer.isVisible) return resolveDrawableColor(layer, button, bitmap, rect)
        }
        return button.currentTextColor
    }

    private fun clampRect(rect: Rect, viewBounds: Bitmap): Rect = Rect(
        rect.left.coerceAtLeast(0),
        rect.top.coerceAtLeast(0),
        rect.right.coerceAtMost(viewBounds.width),
        rect.bottom.coerceAtMost(viewBounds.height)
    )

    /**
     * True only when the clamped rect starts at the origin and matches the bitmap's full size, so
     * no copy is needed.
     */
    private fun coversBitmap(viewBounds: Bitmap, safe: Rect): Boolean =
        safe.width() == viewBounds.width &&
        safe.height() == viewBounds.height &&
        safe.left == 0 &&
        safe.top == 0

    fun extractColor(bitmap: Bitmap, rect: Rect): Int {
        // If there is no visible area to crop, the result is black without running Palette.
        val cropped = cropBitmap(bitmap, rect) ?: return Color.BLACK
        return try {
            Palette.from(cropped).generate().getDominantColor(Color.BLACK)
        } finally {
            // Only a newly created crop is recycled; when cropBitmap handed back the caller's own
            // bitmap, that bitmap is left usable.
            if (cropped !== bitmap) cropped.recycle()
        }
    }

    fun extractButtonColor(button: Button, bitmap: Bitmap, rect: Rect): Int {
        return resolveDrawableColor(button.background, button, bitmap, rect)
    }

    /**
     * Returns an opaque (alpha=255) version of the given color.
     * Raw RGB is preserved; only the alpha byte is forced to 255.
     */
    fun toOpaqueRgb(color: Int): Int = Color.rgb(
        Color.red(color),
        Color.green(color),
        Color.blue(color)
    )
}
