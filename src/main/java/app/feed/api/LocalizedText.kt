package app.feed.api

/**
 * One language's version of a feed text; the feed sends a list of these per text field. Both
 * fields may be absent.
 */
data class LocalizedText(
    val language: String?,
    val text: String?
)
