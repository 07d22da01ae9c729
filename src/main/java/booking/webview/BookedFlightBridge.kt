/*
 * Gives page scripts one callable method, which logs the booked flight details string and passes
 * it unchanged to the callback supplied at construction.
 */
package booking.webview

import android.webkit.JavascriptInterface
import app.logging.AppLogger

class BookedFlightBridge(
    private val onBookedFlightDetailsSave: (String) -> Unit
) {

    /**
     * The annotation lets page scripts call this once the object is added as a JavaScript
     * interface, and such calls arrive on a WebView background thread.
     */
    @JavascriptInterface
    fun saveBookedFlightDetails(bookedFlightDetails: String) {
        AppLogger.d("saveBookedFlightDetails: %s", bookedFlightDetails)
        onBookedFlightDetailsSave(bookedFlightDetails)
    }
}
