/*
 * Exposes two WebView JavaScript hooks, each launching its Kotlin callback in scope rather than
 * running it on the calling thread; maximizing forwards the fixed seatId and layout.
 */
package seatmap.ui

import android.webkit.JavascriptInterface
import app.seatmap3.SeatId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FullscreenBridge(
    private val scope: CoroutineScope,
    private val seatId: SeatId,
    private val layout: String,
    private val onClose: () -> Unit,
    private val on3dViewMaximize: (SeatId, String) -> Unit
) {

    @JavascriptInterface
    fun onFullscreenClosed() {
        scope.launch {
            onClose()
        }
    }

    @JavascriptInterface
    fun onThumbnailMaximized() {
        scope.launch {
            on3dViewMaximize(seatId, layout)
        }
    }
}
