/*
 * Reports scroll activity to the screen observer in two forms: a snapshot of a scrollable view's
 * current state, and a scroll gesture with its new and old offsets. Both take a screenshot of the
 * holder and send the event from its callback with the view's bounds and masking flag.
 */
package app.tracking

import app.layout.toBounds
import app.masking.MaskingValidator
import app.observer.ScreenObserver
import app.screenshot.ScreenshotHandler
import app.ui.ScrollEvent
import app.ui.UiView
import java.util.Date

/**
 * Records scroll interactions and associated screenshots.
 */
internal class ScrollTracker(
    private val screenObserver: ScreenObserver,
    private val screenshotHandler: ScreenshotHandler,
    private val maskingValidator: MaskingValidator
) {

    /**
     * Tracks the current state of a scrollable view without scrolling.
     */
    fun trackView(view: UiView) {
        // Uses the holder's own bounds rather than measuring the view; the false type marks a
        // state capture that carries no offsets.
        val viewBounds = view.bounds ?: return

        screenshotHandler.takeScreenshot(view) { screenshot ->
            screenObserver.onScroll(
                trackDate = Date(),
                viewBounds = viewBounds,
                isMasked = maskingValidator.isMasked(view.view!!),
                scrollEvent = ScrollEvent(type = false),
                screenshot = screenshot
            )
        }
    }

    /**
     * Tracks a scroll gesture between two offsets.
     */
    fun trackScroll(
        viewHolder: UiView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val view = viewHolder.view ?: return
        val viewBounds = view.toBounds()

        // The true type marks a real gesture; offsets are passed through unchanged, e.g. scrollY
        // 300 and oldScrollY 120 are sent as given, with no difference computed.
        screenshotHandler.takeScreenshot(viewHolder) { screenshot ->
            screenObserver.onScroll(
                trackDate = Date(),
                viewBounds = viewBounds,
                isMasked = maskingValidator.isMasked(view),
                scrollEvent = ScrollEvent(
                    type = true,
                    scrollX = scrollX,
                    scrollY = scrollY,
                    oldScrollX = oldScrollX,
                    oldScrollY = oldScrollY
                ),
                screenshot = screenshot
            )
        }
    }
}
