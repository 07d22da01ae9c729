/*
 * Reports a start and end range value for a view to an optional tracking observer, attaching the
 * bounds, the masking flag and a screenshot of the holder.
 */
package app.tracking

import app.layout.toBounds
import app.masking.MaskingValidator
import app.observer.TrackingObserver
import app.screenshot.ScreenshotHandler
import app.ui.RangeEvent
import app.ui.UiView
import java.util.Date

/**
 * Tracks range selections such as sliders or seek bars.
 */
internal class RangeTracker(
    private val observer: TrackingObserver?,
    private val screenshotHandler: ScreenshotHandler,
    private val maskingValidator: MaskingValidator
) {

    /**
     * Tracks a selected range between [startRange] and [endRange].
     */
    fun trackRange(viewHolder: UiView, startRange: Int, endRange: Int) {
        // With no observer the call returns before any screenshot is requested.
        if (observer == null) return
        // Here the holder's container view, not its plain view, supplies both the bounds and the
        // masking check.
        val view = viewHolder.containerView ?: return
        val viewBounds = view.toBounds()
        screenshotHandler.takeScreenshot(viewHolder) { screenshot ->
            observer.onRange(
                trackDate = Date(),
                viewBounds = viewBounds,
                isMasked = maskingValidator.isMasked(view),
                rangeEvent = RangeEvent(startRange, endRange),
                screenshot = screenshot
            )
        }
    }
}
