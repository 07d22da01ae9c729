package app.feed.api

/**
 * One home country a feed document is meant for (the "filters" group). A document without filters
 * is meant for every country.
 */
data class Filter(
    val country: String?
)
