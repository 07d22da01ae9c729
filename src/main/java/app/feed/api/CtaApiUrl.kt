/*
 * Wraps a feed item's call-to-action URL, which may be null.
 */
package app.feed.api

data class CtaApiUrl(
    val url: String?
)
