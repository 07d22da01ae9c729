/*
 * Captures a classic view hierarchy synchronously by drawing the root view into a bitmap and
 * painting masks over it. takeScreenshot records the masking views first. If the view is its own
 * root, the root is passed to occlusionHandler.updateViews and the whole masked root is returned.
 * For any other view that the validator accepts, the masked root is cropped to the occlusion
 * handler's Rect and only the listed rectangles are copied in. The result, null included, goes to
 * both snapshot sinks. findTrackedAncestor does all drawing and masking; its compose mask reads
 * maskingAreas, which takeScreenshot must set first.
 */
package app.screenshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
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

class NativeScreenshotHandler(
    private val screenshotValidator: ScreenshotValidator,
    private val occlusionHandler: OcclusionHandler,
    private val nativeMaskingHandler: MaskRenderer<View>,
    private val composeMaskingHandler: MaskRenderer<List<View>>
) {

    private var maskingAreas: List<View> = emptyList()

    /**
     * Widths come from right minus left. For Rect(10, 20, 110, 70) the request is x 10, width 100,
     * y 20, height 50, before clamping to the bitmap.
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

    private fun computeFrames(view: View): Bitmap? {
        val occlusionInfo = occlusionHandler.getOcclusionInfo(view)
        // first holds the rectangles to copy and second the area the result covers; targetBitmap
        // takes second's size.
        val occluded = occlusionInfo.first.rectangles
        val occludedRect: Rect = occlusionInfo.second

        // Origin bitmap is the rootView size
        val originBitmap = captureRootRegion(view, occludedRect) ?: return null

        // Target bitmap is the view size
        val targetBitmap = Bitmap.createBitmap(occludedRect.width(), occludedRect.height(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(targetBitmap)

        // Saving occlusions into the targetBitmap
        for (rect in occluded) {
            // Each rectangle is cut to a region that fits both bitmaps. Empty regions and failed
            // copies are logged and skipped, leaving that part of targetBitmap as it was created.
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

    private fun captureRootRegion(view: View, occludedRect: Rect): Bitmap? {
        return cropBitmap(findTrackedAncestor(view.rootView), occludedRect)
    }

    private fun findTrackedAncestor(currentView: View): Bitmap {
        val originBitmap = Bitmap.createBitmap(currentView.width, currentView.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(originBitmap)

        try {
            currentView.draw(canvas)
        } catch (ex: Exception) {
            SessionLog.logError("Screenshot: Is not possible to get a screenshot: ${ex.localizedMessage}")
        }

        // ----------- Mask Handler -----------
        nativeMaskingHandler.drawMask(currentView, canvas, originBitmap)

        // ----------- Mask Handler -----------
        if (!findComposeViews(currentView).isEmpty()) {
            // The compose mask is drawn only when the drawn tree contains Compose views, and it
            // uses the list set by takeScreenshot.
            composeMaskingHandler.drawMask(maskingAreas, canvas, originBitmap)
        }
        return originBitmap
    }

    /**
     * Called only when the view is its own root. The root is passed to
     * occlusionHandler.updateViews, but the whole drawn root is returned without cropping.
     */
    private fun getOcclusionInfo(view: View): Bitmap {
        val rootView = view.rootView

        occlusionHandler.updateViews(rootView)

        return findTrackedAncestor(view)
    }

    private fun getVisibleFrames(view: View): Bitmap? {
        return if (screenshotValidator.isValid(view)) {
            computeFrames(view)
        } else {
            SessionLog.logInfo("Track: partial screenshot will be null")
            null
        }
    }

    fun takeScreenshot(uiView: UiView): Bitmap? {
        // Copy maskingAreas
        maskingAreas = uiView.maskingViews().toMutableList()

        val view = uiView.view()
        if (view == null || (view.width <= 0) || (view.height <= 0)) {
            SessionLog.logTrack("Record: no view or no size with view=$view and ${view?.width}x${view?.height}")
            return null
        }

        val bitmap = if (view == view.rootView) {
            getOcclusionInfo(view)
        } else {
            getVisibleFrames(view)
        }

        // Both sinks receive the result even when it is null.
        ViewSnapshotSink.accept(view, bitmap)
        UiContainerSnapshotSink.accept(uiView, bitmap)
        return bitmap
    }
}
