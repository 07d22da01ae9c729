/*
 * Keeps only weak references to the view and window it was built with, so every read of view,
 * window or bounds can become null once they are collected.
 */
package app.ui

import android.view.View
import android.view.Window
import app.layout.toBounds
import java.lang.ref.WeakReference

/**
 * A native view to record, with the window it is drawn in. Both are held weakly, so a container
 * kept as the current one does not keep a finished activity alive.
 */
open class UiView(
    view: View?,
    window: Window?,
    private val maskedViews: List<View> = emptyList()
) : UiContainer() {

    private val viewReference = WeakReference(view)
    private val windowReference = WeakReference(window)

    override val view: View?
        get() = viewReference.get()

    val window: Window?
        get() = windowReference.get()

    fun window(): Window? = window

    /** The view's current place on screen; null once the view is gone. */
    open val bounds: ViewBounds?
        get() = view?.toBounds()

    /**
     * Returns the list passed in; these views are held strongly.
     */
    override fun maskingViews(): List<View> = maskedViews
}
