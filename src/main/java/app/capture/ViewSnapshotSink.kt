/*
 * Receives a View with an optional Bitmap, and accept has an empty body.
 */
package app.capture

import android.graphics.Bitmap
import android.view.View

object ViewSnapshotSink {
    fun accept(
        view: View,
        bitmap: Bitmap?,
    ) {
    }
}
