/*
 * Reports a table reload for a view to the tracking observer with the view's bounds, its masking
 * flag and a screenshot of the holder; a holder without a view produces no event.
 */
package app.tracking

import app.layout.toBounds
import app.masking.MaskingValidator
import app.observer.TrackingObserver
import app.screenshot.ScreenshotHandler
import app.ui.UiView
import java.util.Date

/**
 * Captures reload events for table-like views and associated screenshots.
 */
internal class TableReloadTracker(
    private val tableReloadObserver: TrackingObserver,
    private val screenshotHandler: ScreenshotHandler,
    private val maskingValidator: MaskingValidator
) {

    /**
     * Tracks a table reload for the provided [viewHolder].
     */
    fun trackTableReload(viewHolder: UiView) {
        val view = viewHolder.view ?: return
        val viewBounds = view.toBounds()
        // Masking is evaluated inside the screenshot callback, at the time the event is sent.
        screenshotHandler.takeScreenshot(viewHolder) { screenshot ->
            tableReloadObserver.onTableReload(
                trackDate = Date(),
                viewBounds = viewBounds,
                isMasked = maskingValidator.isMasked(view),
                screenshot = screenshot
            )
        }
    }
}
