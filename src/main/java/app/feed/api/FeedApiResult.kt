package app.feed.api

import I8.c_2

/**
 * Unlike FeedApiData, every field here is non-null, though tags may still be empty.
 */
internal data class FeedApiResult(
    val id: String,
    val tags: List<String>,
    val type: FeedItemType,
    val data: FeedApiData,
    @c_2("last_publication_date")
    val lastPublicationDate: String
)
