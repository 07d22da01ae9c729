/*
 * Finds the Compose host of a view.
 */
package app.platform

import android.view.View
import app.view.isComposeView

/**
 * The upward walk ends at the first parent that is not a View.
 */
object ViewTreeUtils {
    /**
     * The view hosting the Compose content [view] belongs to: the nearest Compose view among the
     * view and its ancestors, or the view itself when there is none.
     */
    fun findComposeHostView(view: View): View =
        generateSequence(view) { it.parent as? View }.firstOrNull { it.isComposeView() } ?: view
}
