/*
 * Captures a classic view hierarchy asynchronously. PixelCopy copies the window into a root-sized
 * bitmap, and the listener masks and crops that copy instead of redrawing the views.
 * takeScreenshot records the masking views and, for a sized view, scheduleCapture posts the copy
 * request. onPixelCopyFinished then handles two cases. For a root view it calls
 * occlusionHandler.updateViews and returns the whole masked copy. For a view the validator
 * accepts, it crops the masked copy to the occlusion Rect and copies in only the listed
 * rectangles. The result, null included, reaches both sinks and onScreenshot. Masks are painted
 * into the copied bitmap itself.
 */
package app.screenshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import app.capture.BitmapSize
import app.capture.OcclusionHandler
import app.capture.UiContainerSnapshotSink
import app.capture.ViewSnapshotSink
import app.logging.SessionLog
import app.masking.MaskRenderer
import app.ui.UiView
import app.validation.ScreenshotValidator
import app.viewtree.findComposeViews

class PixelCopyNativeScreenshotHandler(
    private val screenshotValidator: ScreenshotValidator,
    private val occlusionHandler: OcclusionHandler,
    private val maskingHandler: MaskRenderer<View>,
    private val composeMaskingHandler: MaskRenderer<List<View>>
) {

    /**
     * This is read in the copy callback; each pending capture restores its own list before masking.
     */
    private var maskingAreas: List<View> = emptyList()

    /**
     * Returns a new bitmap for the clamped region of origin, or null when the clamped width or
     * height is zero or less.
     */
    private fun cropBitmap(origin: Bitmap, occludedRect: Rect): Bitmap? {
        val (x, width) =
            CaptureUtils.clampRange(occludedRect.left, occludedRect.right - occludedRect.left, origin.width)
        val (y, height) =
            CaptureUtils.clampRange(occludedRect.top, occludedRect.bottom - occludedRect.top, origin.height)
        return if (width > 0 && height > 0) {
            Bitmap.createBitmap(origin, x, y, width, height)
        } else {
            SessionLog.logTrack("Record: invalid size ${width}x${height}")
            null
        }
    }

    private fun captureWithOcclusion(view: View, rootBitmap: Bitmap): Bitmap? {
        val occlusionInfo = occlusionHandler.getOcclusionInfo(view)
        val occluded = occlusionInfo.first.rectangles
        val occludedRect: Rect = occlusionInfo.second

        // Origin bitmap is the rootView size
        val originBitmap = captureRootRegion(view, occludedRect, rootBitmap) ?: return null

        // Target bitmap is the view size
        val targetBitmap = Bitmap.createBitmap(occludedRect.width(), occludedRect.height(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(targetBitmap)

        // Saving occlusions into the targetBitmap
        for (rect in occluded) {
            // Rectangles that don't yield a positive region, or whose copy throws, are logged and
            // skipped. That part of targetBitmap keeps its initial pixels.
            val safeSize = BitmapSize.intersect(rect, occludedRect, targetBitmap, originBitmap)
            if (safeSize.width > 0 && safeSize.height > 0) {
                try {
                    val occludedBitmap =
                        Bitmap.createBitmap(originBitmap, safeSize.x, safeSize.y, safeSize.width, safeSize.height)
                    canvas.drawBitmap(occludedBitmap, safeSize.x.toFloat(), safeSize.y.toFloat(), null)
                } catch (ex: Exception) {
                    SessionLog.logError(ex.stackTraceToString())
                }
            } else {
                SessionLog.logTrack("Record: invalid size ${safeSize.width}x${safeSize.height}")
            }
        }

        return targetBitmap
    }

    private fun captureRootRegion(view: View, occludedRect: Rect, rootBitmap: Bitmap): Bitmap? {
        // drawRootWithMasking paints onto rootBitmap itself, so the crop is taken from the masked
        // copy.
        val maskedRootBitmap = drawRootWithMasking(view.rootView, rootBitmap)
        return cropBitmap(maskedRootBitmap, occludedRect)
    }

    private fun scheduleCapture(uiView: UiView, onScreenshot: (Bitmap?) -> Unit) {
        // The view is read again here; if it has become null, the capture is dropped.
        val view = uiView.view() ?: return
        // Captured now because a later takeScreenshot may overwrite maskingAreas before this
        // copy's listener runs.
        val requestMaskingAreas = maskingAreas
        view.post {
            try {
                val fullHeightSnapshot =
                    Bitmap.createBitmap(view.rootView.width, view.rootView.height, Bitmap.Config.ARGB_8888)
                val window = uiView.window() ?: CaptureUtils.findWindow(view)
                PixelCopy.request(window, null, fullHeightSnapshot, { copyResult: Int ->
                    maskingAreas = requestMaskingAreas
                    onPixelCopyFinished(view, fullHeightSnapshot, uiView, onScreenshot, copyResult)
                }, Handler(Looper.getMainLooper()))
            } catch (e: Exception) {
                SessionLog.logError("Error trying to get root bitmap: $e")
            }
        }
    }

    private fun onPixelCopyFinished(
        view: View,
        rootBitmap: Bitmap,
        uiView: UiView,
        onScreenshot: (Bitmap?) -> Unit,
        @Suppress("UNUSED_PARAMETER") copyResult: Int
    ) {
        SessionLog.logInfo("PixelCopy Screenshot finished")
        // A root view keeps the full masked copy; any other view goes through validation and
        // occlusion cropping.
        val bitmap = if (view == view.rootView) {
            refreshOcclusionAndDraw(view, rootBitmap)
        } else {
            captureIfValid(view, rootBitmap)
        }

        // ----------- Record Session Handler -----------
        ViewSnapshotSink.accept(view, bitmap)
        // ----------- Record Session Handler -----------
        UiContainerSnapshotSink.accept(uiView, bitmap)
        onScreenshot.invoke(bitmap)
    }

    private fun drawRootWithMasking(rootView: View, bitmapToDraw: Bitmap): Bitmap {
        val canvas = Canvas(bitmapToDraw)
        maskingHandler.drawMask(rootView, canvas, bitmapToDraw)
        // The compose mask needs Compose views in the tree and uses the list restored by the
        // listener.
        if (!findComposeViews(rootView).isEmpty()) {
            composeMaskingHandler.drawMask(maskingAreas, canvas, bitmapToDraw)
        }
        return bitmapToDraw
    }

    private fun refreshOcclusionAndDraw(view: View, bitmapToDraw: Bitmap): Bitmap {
        val rootView = view.rootView
        occlusionHandler.updateViews(rootView)
        // Passes view rather than rootView; on this path the two are the same object.
        return drawRootWithMasking(view, bitmapToDraw)
    }

    private fun captureIfValid(view: View, bitmapToDraw: Bitmap): Bitmap? {
        // A view the validator rejects gives null without querying the occlusion handler.
        return if (screenshotValidator.isValid(view)) {
            captureWithOcclusion(view, bitmapToDraw)
        } else {
            SessionLog.logInfo("Track: partial screenshot will be null")
            null
        }
    }

    fun takeScreenshot(uiView: UiView, onScreenshot: (Bitmap?) -> Unit) {
        // Copy maskingAreas
        maskingAreas = uiView.maskingViews().toMutableList()

        // A missing view is ignored without logging; an unsized one is logged and not captured.
        uiView.view()?.let { view ->
            if ((view.width <= 0) || (view.height <= 0)) {
                SessionLog.logTrack("Record: no view or no size with view=$view and ${view.width}x${view.height}")
            } else {
                scheduleCapture(uiView, onScreenshot)
            }
        }
    }
}
