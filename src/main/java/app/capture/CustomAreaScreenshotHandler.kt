/*
 * Renders the whole window into a full-size bitmap, paints masks over it, then copies out the
 * requested rectangle once it has been clamped to the bitmap. Returns null when the window has no
 * size or the clamped area is empty.
 */
package app.capture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import app.logging.SessionLog
import app.masking.MaskRenderer
import app.screenshot.CaptureUtils

/**
 * Captures one area of the screen (in screen coordinates): the root view is drawn and masked, then
 * cropped to the area.
 */
class CustomAreaScreenshotHandler(private val maskRenderer: MaskRenderer<View>) {

    fun takeScreenshot(view: View, area: Rect): Bitmap? {
        val rootView = view.rootView
        if (rootView.width <= 0 || rootView.height <= 0) return null
        // ARGB_8888 takes four bytes per pixel, so each call allocates a bitmap the size of the
        // whole window.
        val rootBitmap = Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(rootBitmap)
        // A failed draw is only logged; masking and cropping still run on whatever was drawn.
        try {
            rootView.draw(canvas)
        } catch (ex: Exception) {
            SessionLog.logError("Screenshot: Is not possible to get a screenshot: ${ex.localizedMessage}")
        }
        maskRenderer.drawMask(rootView, canvas, rootBitmap)
        val (x, width) = CaptureUtils.clampRange(area.left, area.width(), rootBitmap.width)
        val (y, height) = CaptureUtils.clampRange(area.top, area.height(), rootBitmap.height)
        return if (width > 0 && height > 0) Bitmap.createBitmap(rootBitmap, x, y, width, height) else null
    }
}
