/*
 * Masks a view by asking the provider for areas from the view and its descendants, then filling
 * them in their chosen colors; the bitmap is only passed through for color sampling.
 */
package app.masking

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

class ViewMaskRenderer(private val maskingAreasProvider: MaskingAreasProvider) : MaskRenderer<View>() {
    override fun drawMask(view: View, canvas: Canvas, viewBounds: Bitmap?) {
        val maskedAreas = maskingAreasProvider.getMaskingAreas(view, viewBounds)
        if (maskedAreas.isNotEmpty()) {
            canvas.fillMaskedAreas(maskedAreas)
        }
    }
}
