package app.feed.api

/**
 * An image field of a feed document; only its address is used.
 */
data class Image(
    val url: String?,
    val alt: String?
)
