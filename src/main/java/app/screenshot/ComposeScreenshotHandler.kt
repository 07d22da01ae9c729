/*
 * Produces a masked, cropped bitmap of one Compose area by drawing the whole root view
 * synchronously on the calling thread. takeScreenshot first stores the area's masking views and
 * rejects a missing or unsized view. captureIfSized then checks the area's bounds, and
 * captureComposeView draws the root, masks it and crops it to those bounds. Only a non-null result
 * is handed to the two snapshot sinks.
 */
package app.screenshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.capture.UiContainerSnapshotSink
import app.capture.ViewSnapshotSink
import app.logging.SessionLog
import app.masking.MaskRenderer
import app.ui.UiComposeView

class ComposeScreenshotHandler(private val composeMaskingHandler: MaskRenderer<List<View>>) {

    /**
     * Written by each takeScreenshot and read later in drawRootWithMasking, so it must be set
     * before a capture starts.
     */
    private var maskingAreas: List<View> = emptyList()

    private fun captureComposeView(composeView: UiComposeView): Bitmap? {
        val rootView = composeView.view()?.rootView
        if (rootView == null) {
            SessionLog.logTrack("Draw partial: invalid compose view container, no rootView")
            return null
        }
        val rootBitmap = drawRootWithMasking(rootView)
        val bounds = composeView.bounds()
        // The bounds are applied to the root-sized bitmap. The crop is taken only when both
        // clamped lengths stay positive; otherwise null is returned.
        val (x, width) = CaptureUtils.clampRange(bounds.x(), bounds.width(), rootBitmap.width)
        val (y, height) = CaptureUtils.clampRange(bounds.y(), bounds.height(), rootBitmap.height)
        return if (width > 0 && height > 0) {
            Bitmap.createBitmap(rootBitmap, x, y, width, height)
        } else {
            SessionLog.logTrack("Record: invalid size ${width}x${height}")
            null
        }
    }

    private fun captureIfSized(composeView: UiComposeView): Bitmap? {
        val bounds = composeView.bounds()
        return if (bounds.width() > 0 && bounds.height() > 0) {
            captureComposeView(composeView)
        } else {
            SessionLog.logTrack("Record: invalid view metadata")
            null
        }
    }

    private fun drawRootWithMasking(rootView: View): Bitmap {
        val rootBitmap = Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(rootBitmap)
        try {
            rootView.draw(canvas)
        } catch (ex: Exception) {
            SessionLog.logError("Screenshot: Is not possible to get a screenshot: ${ex.localizedMessage}")
        }
        composeMaskingHandler.drawMask(maskingAreas, canvas)
        return rootBitmap
    }

    fun takeScreenshot(composeView: UiComposeView): Bitmap? {
        maskingAreas = composeView.maskingViews().toMutableList()

        val view = composeView.view()
        if (view == null || (view.width <= 0) || (view.height <= 0)) {
            SessionLog.logTrack("Record: no view or no size with view=$view and ${view?.width}x${view?.height}")
            return null
        }

        return captureIfSized(composeView)?.also { bitmap ->
            ViewSnapshotSink.accept(view, bitmap)
            UiContainerSnapshotSink.accept(composeView, bitmap)
        }
    }
}
