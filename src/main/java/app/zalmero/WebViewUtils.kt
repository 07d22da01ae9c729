/*
 * Small WebView helpers for key handling, provider detection, page reload and storage settings.
 */
package app.zalmero

import android.view.KeyEvent
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.webkit.WebViewCompat

/**
 * Only the key release counts, so the press-down half returns false.
 */
fun KeyEvent.isBackKeyPress() = action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK

/**
 * True when a WebView provider package is found; requireContext throws if the fragment is
 * detached.
 */
fun Fragment.hasNonNullArguments() = WebViewCompat.getCurrentWebViewPackage(requireContext()) != null


/**
 * Reloads from inside the page with no result callback.
 */
fun WebView.reloadPage() = evaluateJavascript("""
(function() {
    window.location.reload(false);
})();""", null)


/**
 * Turns on JavaScript, DOM storage and database storage.
 */
fun WebSettings.enableWebStorage() {
    javaScriptEnabled = true
    domStorageEnabled = true
    databaseEnabled = true
}
