package app.webview2

import java.net.URI

/**
 * Checks if a deep link uses the HTTP or HTTPS scheme.
 */
class HttpDeeplinkVerifier {

    /**
     * The scheme check ignores case; null, unparsable or scheme-less URLs give false.
     */
    fun isHttpUrl(url: String?): Boolean = url != null && runCatching {
        URI(url).scheme?.lowercase() in listOf("http", "https")
    }.getOrNull() == true
}
