/*
 * Returns a URL string's host, or an empty string when none can be parsed.
 */
package booking.webview

import android.net.Uri

fun String.extractHost() = Uri.parse(this)?.host.orEmpty()
