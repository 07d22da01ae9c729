/*
 * Draws precomputed masked areas. It keeps only each rect, so every area is filled with the
 * default black whatever color it carried.
 */
package app.masking

import android.graphics.Bitmap
import android.graphics.Canvas

class MaskedAreaDrawer : MaskRenderer<List<MaskedArea>>() {
    override fun drawMask(maskedAreas: List<MaskedArea>, canvas: Canvas, viewBounds: Bitmap?) {
        maskedAreas.map { MaskedArea(rect = it.rect) }.apply {
            if (this.isNotEmpty()) {
                canvas.fillMaskedAreas(this)
            }
        }
    }
}
