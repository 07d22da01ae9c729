/*
 * Crop-range clamping and activity-window lookup used when taking screenshots.
 */
package app.screenshot

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.Window

/**
 * Helpers shared by the screenshot handlers.
 */
object CaptureUtils {

    /**
     * Fits the span from start of length size into 0..limit and returns the new start and
     * length, so a crop never leaves the source bitmap. For example, start -10 and size 50 with
     * limit 30 give (0, 30); a span wholly outside gives a length of 0.
     */
    fun clampRange(start: Int, size: Int, limit: Int): Pair<Int, Int> {
        // limit must be at least 0, because coerceIn throws IllegalArgumentException on an empty
        // range. For example, start 20, size 50 and limit 30 give (20, 10).
        val clampedStart = start.coerceIn(0, limit)
        val clampedEnd = (start + size).coerceIn(clampedStart, limit)
        return clampedStart to (clampedEnd - clampedStart)
    }

    /**
     * The window of the activity the view belongs to, found by unwrapping the view's context.
     * Throws IllegalStateException when the view is not in an activity.
     */
    fun findWindow(view: View): Window {
        var context: Context? = view.context
        // Activity is itself a ContextWrapper, so it is matched inside the loop; a context that is
        // not a wrapper, or a null base, ends the walk.
        while (context is ContextWrapper) {
            if (context is Activity) return context.window
            context = context.baseContext
        }
        throw IllegalStateException("No activity window for view $view")
    }
}
