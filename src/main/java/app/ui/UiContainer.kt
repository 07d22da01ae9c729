/*
 * Being sealed, its direct subclasses are limited to this package and module, so a when over a
 * UiContainer can cover every case.
 */
package app.ui

import android.view.View

/**
 * A piece of UI the recorder captures: a native view ([UiView]) or an area of Compose content
 * ([UiComposeView]).
 */
sealed class UiContainer {
    /** The view to capture; null once it is gone. */
    abstract val view: View?

    /** The view whose bounds and masking describe the container; the captured view itself. */
    open val containerView: View?
        get() = view

    /**
     * Reads view afresh on each call.
     */
    fun view(): View? = view

    /** The views whose content is masked in this container's screenshots. */
    abstract fun maskingViews(): List<View>
}
