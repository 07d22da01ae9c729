/*
 * Extends UiView with the host view and no window, and replaces UiView's measured bounds with the
 * given ones, so the recorded area need not match the host view's own bounds.
 */
package app.ui

import android.view.View

/**
 * An area of Compose content to record: its [bounds] on screen, the view hosting the Compose
 * content it was found in ([tag]) and when it was found ([timestamp], epoch millis). Screenshots
 * are cropped to [bounds].
 */
class UiComposeView(
    override val bounds: ViewBounds,
    val tag: View?,
    val timestamp: Long,
    maskedViews: List<View> = emptyList()
) : UiView(tag, null, maskedViews) {

    fun bounds(): ViewBounds = bounds

    fun tag(): View? = tag

    fun timestamp(): Long = timestamp
}
