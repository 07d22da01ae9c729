/*
 * Reports app-wide named events, optionally with a screenshot, using the current container's view
 * or, failing that, the current activity's window decor view for the event's bounds. Resolution,
 * bounds and the screenshot choice happen in trackGenericEvent, and both branches end in
 * sendGenericEvent.
 */
package app.tracking

import android.graphics.Bitmap
import app.layout.toBounds
import app.logging.SessionLog
import app.observer.TrackingObserver
import app.platform.ActivityResolver
import app.screenshot.ScreenshotHandler
import app.ui.UiState
import app.ui.UiView
import app.ui.ViewBounds
import java.util.Date

/**
 * Dispatches application-level events that are not tied to a particular view.
 */
internal class GenericEventTracker(
    private val trackingObserver: TrackingObserver,
    private val uiState: UiState,
    private val screenshotHandler: ScreenshotHandler
) {

    /**
     * Returns the current container only if it still has a view; otherwise it falls back to the
     * resolved activity, and returns null with an error logged when neither exists.
     */
    private fun findActivityViewHolder() = uiState.currentContainer?.view?.let {
        uiState.currentContainer
    } ?: run {
        SessionLog.logWarning("Generic Event: No activity provided by ActivityLifecycleCallbacks")

        ActivityResolver.findCurrentActivity()?.let { activity ->
            UiView(activity.window.decorView, activity.window)
        } ?: run {
            SessionLog.logError("Generic Event: Unable to get activity by reflection")
            null
        }
    }


    /**
     * Generic events are always reported as unmasked and are stamped with the time of sending,
     * which on the screenshot path is when the callback runs.
     */
    private fun sendGenericEvent(name: String, bounds: ViewBounds, bitmap: Bitmap?) {
        trackingObserver.onGenericEvent(
            eventDate = Date(),
            eventName = name,
            viewBounds = bounds,
            isMasked = false,
            screenshot = bitmap,
        )
    }

    /**
     * Reports a generic event occurrence.
     *
     * @param name event name
     * @param includeScreenshot whether a screenshot should be captured
     */
    fun trackGenericEvent(name: String, includeScreenshot: Boolean) {
        val viewHolder = findActivityViewHolder() ?: return
        val view = viewHolder.view ?: return
        val viewBounds = view.toBounds() ?: return

        if (includeScreenshot) {
            screenshotHandler.takeScreenshot(viewHolder) { bitmap ->
                sendGenericEvent(name = name, bounds = viewBounds, bitmap = bitmap)
            }
        } else {
            sendGenericEvent(name = name, bounds = viewBounds, bitmap = null)
        }
    }
}
