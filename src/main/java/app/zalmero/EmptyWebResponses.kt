/*
 * Builds a WebView response with status 204 and no MIME type, encoding or headers.
 */
package app.zalmero

import android.webkit.WebResourceResponse
import java.io.InputStream

fun emptyResponse(): WebResourceResponse = WebResourceResponse(null, null, 204, "No Content",
    mapOf(), object : InputStream() {
        // Every read reports end of stream, so zero bytes are delivered; close does nothing.
        override fun read(): Int = -1

        override fun read(b: ByteArray): Int = -1

        override fun read(b: ByteArray, off: Int, len: Int): Int = -1

        override fun close() {}
    })
