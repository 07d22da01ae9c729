/*
 * Keeps a thread-shared set of views to mask and hands out those currently attached to a window.
 */
package app.config

import android.view.View
import java.util.Collections
import java.util.WeakHashMap

/**
 * The views the app has marked as sensitive. Screenshots mask their whole area, whatever they
 * show; this is how Compose content, whose fields are not views, is masked. Views are held weakly.
 */
class MaskingConfiguration {

    /**
     * Weak keys let an unreferenced view drop out without unmask; the synchronized wrapper guards
     * add and remove.
     */
    private val maskedViews: MutableSet<View> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    fun mask(view: View) {
        maskedViews.add(view)
    }

    fun unmask(view: View) {
        maskedViews.remove(view)
    }

    /**
     * The marked views now attached to a window.
     */
    fun resolve(): List<View> = synchronized(maskedViews) {
        // Filtering iterates, so it holds the set's own lock, as synchronizedSet requires for
        // traversal; the result is a new list.
        maskedViews.filter { it.isAttachedToWindow }
    }
}
