/*
 * Reports a custom named event for one view to the screen observer, together with the view's
 * bounds, its masking flag and a screenshot of the holder. Nothing is reported when the holder's
 * view is gone.
 */
package app.tracking

import app.layout.toBounds
import app.masking.MaskingValidator
import app.observer.ScreenObserver
import app.screenshot.ScreenshotHandler
import app.ui.NamedEvent
import app.ui.UiView
import java.util.Date

/**
 * Dispatches custom named events associated with a specific view.
 */
internal class NamedEventTracker(
    private val screenObserver: ScreenObserver,
    private val screenshotHandler: ScreenshotHandler,
    private val maskingValidator: MaskingValidator
) {

    /**
     * Reports a named event for the provided [viewHolder].
     */
    fun trackNamedEvent(name: String, viewHolder: UiView) {
        val view = viewHolder.view ?: return
        val viewBounds = view.toBounds()

        // The event is sent only from the screenshot callback, so its date is taken when that
        // callback runs.
        screenshotHandler.takeScreenshot(viewHolder) { screenshot ->
            screenObserver.onNamedEvent(
                trackDate = Date(),
                viewBounds = viewBounds,
                isMasked = maskingValidator.isMasked(view),
                namedEvent = NamedEvent(name = name),
                screenshot = screenshot
            )
        }
    }
}
