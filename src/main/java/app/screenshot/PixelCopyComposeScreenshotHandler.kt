/*
 * Captures a Compose area asynchronously by copying the window's pixels with PixelCopy, then
 * masking and cropping that copy. takeScreenshot records the masking views and, for a sized view,
 * posts requestPixelCopy to the view's queue. The copy's listener runs on the main looper and
 * calls onPixelCopyFinished. That method masks the root-sized bitmap, crops it to the area's
 * bounds and passes the result to both sinks and to onScreenshot. Every new request overwrites the
 * shared maskingAreas field, so each request carries its own list into its listener.
 */
package app.screenshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import app.capture.UiContainerSnapshotSink
import app.capture.ViewSnapshotSink
import app.logging.SessionLog
import app.masking.MaskRenderer
import app.ui.UiComposeView
import app.ui.ViewBounds

class PixelCopyComposeScreenshotHandler(private val composeMaskingHandler: MaskRenderer<List<View>>) {

    /**
     * This is read when the copy finishes; each pending capture restores its own list before masking.
     */
    private var maskingAreas: List<View> = emptyList()

    private fun cropBitmap(origin: Bitmap, bounds: ViewBounds): Bitmap? {
        val (x, width) = CaptureUtils.clampRange(bounds.x(), bounds.width(), origin.width)
        val (y, height) = CaptureUtils.clampRange(bounds.y(), bounds.height(), origin.height)
        return if (width > 0 && height > 0) {
            Bitmap.createBitmap(origin, x, y, width, height)
        } else {
            SessionLog.logTrack("Record: invalid size ${width}x${height}")
            null
        }
    }

    /**
     * Draws the masks directly onto the copied bitmap and returns that same object, not a new one.
     */
    private fun applyMasking(rootBitmap: Bitmap): Bitmap {
        val canvas = Canvas(rootBitmap)
        composeMaskingHandler.drawMask(maskingAreas, canvas, rootBitmap)
        return rootBitmap
    }

    private fun requestPixelCopy(
        view: View,
        uiComposeView: UiComposeView,
        handler: PixelCopyComposeScreenshotHandler,
        viewMetadata: ViewBounds,
        requestMaskingAreas: List<View>,
        onScreenshot: (Bitmap?) -> Unit
    ) {
        try {
            // Sized to the root, not the view. A null source rect asks PixelCopy for the whole
            // window.
            val fullHeightSnapshot = Bitmap.createBitmap(view.rootView.width, view.rootView.height, Bitmap.Config.ARGB_8888)
            // A new listener is built for each request, so it captures this request's bitmap,
            // bounds and list. copyResult is forwarded but never read.
            val listener = { copyResult: Int ->
                handler.maskingAreas = requestMaskingAreas
                onPixelCopyFinished(handler, fullHeightSnapshot, viewMetadata, view, uiComposeView, onScreenshot, copyResult)
            }
            val window = uiComposeView.window() ?: CaptureUtils.findWindow(view)
            PixelCopy.request(window, null, fullHeightSnapshot, listener, Handler(Looper.getMainLooper()))
        } catch (e: Exception) {
            SessionLog.logError("Error trying to get root bitmap: $e")
        }
    }

    private fun onPixelCopyFinished(
        handler: PixelCopyComposeScreenshotHandler,
        rootBitmap: Bitmap,
        viewMetadata: ViewBounds,
        view: View,
        uiComposeView: UiComposeView,
        onScreenshot: (Bitmap?) -> Unit,
        @Suppress("UNUSED_PARAMETER") copyResult: Int
    ) {
        SessionLog.logInfo("PixelCopy Screenshot finished")
        val maskedBitmap = handler.applyMasking(rootBitmap)
        // The bounds are applied to the root-sized bitmap. A crop whose clamped width or height is
        // zero or less yields null, and that null is still delivered.
        val bitmap = handler.cropBitmap(maskedBitmap, viewMetadata)
        ViewSnapshotSink.accept(view, bitmap)
        UiContainerSnapshotSink.accept(uiComposeView, bitmap)
        onScreenshot.invoke(bitmap)
    }

    fun takeScreenshot(uiComposeView: UiComposeView, onScreenshot: (Bitmap?) -> Unit) {
        maskingAreas = uiComposeView.maskingViews().toMutableList()
        // A local reference to this request's list, because a later call may replace the field
        // before this copy completes.
        val requestMaskingAreas = maskingAreas

        val view = uiComposeView.view()
        val viewMetadata = uiComposeView.bounds()

        if (view == null) {
            SessionLog.logTrack("Record: no view found")
            return
        }

        if (view.width > 0 && view.height > 0) {
            // Posting defers the request to the view's message queue instead of running it inside
            // the caller's work.
            view.post {
                requestPixelCopy(view, uiComposeView, this, viewMetadata, requestMaskingAreas, onScreenshot)
            }
        } else {
            SessionLog.logTrack("Record: incorrect view size with view=$view and ${view.width}x${view.height}")
        }
    }
}
