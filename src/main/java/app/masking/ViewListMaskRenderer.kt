/*
 * Draws black masks over a list of views onto a capture canvas.
 */
package app.masking

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

/**
 * Masks the whole on-screen area of each given view (the views app.config.MaskingConfiguration
 * resolves), in black.
 */
class ViewListMaskRenderer : MaskRenderer<List<View>>() {
    override fun drawMask(target: List<View>, canvas: Canvas, viewBounds: Bitmap?) {
        // A view that isn't shown, or has no visible area, yields no rect and is skipped;
        // getGlobalVisibleRect fills the rect in root coordinates.
        val maskedAreas = target.mapNotNull { view ->
            Rect().takeIf { view.isShown && view.getGlobalVisibleRect(it) }?.let { MaskedArea(it) }
        }
        // With nothing to mask, the canvas is left untouched.
        if (maskedAreas.isNotEmpty()) {
            canvas.fillMaskedAreas(maskedAreas)
        }
    }
}
