package booking.webview

import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import app.livedata.asLiveData

class ProgressWebChromeClient : WebChromeClient() {

    private val progress = MutableLiveData<Boolean>()
    val isLoading = progress.asLiveData()

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // Progress runs from 0 to 100, so anything under 100 counts as still loading.
        progress.value = newProgress < 100
    }
}
