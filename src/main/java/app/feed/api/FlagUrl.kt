package app.feed.api

/**
 * The link to a country's flag image.
 */
data class FlagUrl(
    val url: String?
)
