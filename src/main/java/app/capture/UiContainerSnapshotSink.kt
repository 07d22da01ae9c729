/*
 * Receives a UiContainer with an optional Bitmap, and accept has an empty body.
 */
package app.capture

import android.graphics.Bitmap
import app.ui.UiContainer

object UiContainerSnapshotSink {
    fun accept(
        uiContainer: UiContainer,
        bitmap: Bitmap?,
    ) {
    }
}
