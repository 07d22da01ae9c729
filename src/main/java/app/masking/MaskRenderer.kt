/*
 * Base for renderers that paint solid rectangles onto a canvas for some target type; subclasses
 * choose the areas and call fillMaskedAreas.
 */
package app.masking

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

abstract class MaskRenderer<T> {
    abstract fun drawMask(target: T, canvas: Canvas, viewBounds: Bitmap? = null)

    fun Canvas.fillMaskedAreas(maskedAreas: List<MaskedArea>) {
        maskedAreas.forEach { maskedArea ->
            val paint = Paint().apply {
                style = Paint.Style.FILL
                color = maskedArea.color
            }
            drawRect(maskedArea.rect, paint)
        }
    }
}
