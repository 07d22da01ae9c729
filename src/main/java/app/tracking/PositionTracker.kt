/*
 * Reports a selected position inside a view to the screen observer with the view's bounds, its
 * masking flag and a screenshot of the holder; a holder without a view yields no event.
 */
package app.tracking

import app.layout.toBounds
import app.masking.MaskingValidator
import app.observer.ScreenObserver
import app.screenshot.ScreenshotHandler
import app.ui.PositionEvent
import app.ui.UiView
import java.util.Date

/**
 * Tracks position selections within views.
 */
internal class PositionTracker(
    private val screenObserver: ScreenObserver,
    private val screenshotHandler: ScreenshotHandler,
    private val maskingValidator: MaskingValidator
) {

    /**
     * Reports the selected [position] within the given [viewHolder].
     */
    fun trackPosition(viewHolder: UiView, position: Int) {
        val view = viewHolder.view ?: return
        // Bounds are taken before the screenshot is requested, so they describe the view at call
        // time, while masking is checked inside the callback.
        val viewBounds = view.toBounds()
        screenshotHandler.takeScreenshot(viewHolder) { screenshot ->
            screenObserver.onPosition(
                trackDate = Date(),
                viewBounds = viewBounds,
                isMasked = maskingValidator.isMasked(view),
                positionEvent = PositionEvent(position),
                screenshot = screenshot
            )
        }
    }
}
