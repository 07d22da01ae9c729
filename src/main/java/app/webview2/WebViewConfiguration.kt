package app.webview2

/**
 * Configuration of the booking WebView composable
 */
data class WebViewConfiguration(
    val url: String,
    val showBookTab: Boolean
)
