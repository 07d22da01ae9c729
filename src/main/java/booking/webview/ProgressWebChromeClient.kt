/*
 * Turns page load progress into a loading flag that is true while progress is below 100.
 */
package booking.webview

import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ProgressWebChromeClient : WebChromeClient() {

    private val progress = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = progress

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // For example, progress 40 gives true and 100 gives false. LiveData's value setter needs
        // the main thread.
        progress.value = newProgress < 100
    }
}
