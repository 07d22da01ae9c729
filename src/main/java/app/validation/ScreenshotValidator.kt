/*
 * Stateless; one instance serves any number of checks.
 */
package app.validation

import android.graphics.Rect
import android.view.View

/**
 * Whether a part of the screen can be captured for a view: it is shown, has a size and some of it
 * is on screen.
 */
class ScreenshotValidator {
    /**
     * The && chain stops early, so the visible-rect test runs last.
     */
    fun isValid(view: View): Boolean =
        view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(Rect())
}
