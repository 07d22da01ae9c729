/*
 * One feed entry wrapping its FeedApiData, typed by FeedItemType, with last_publication_date kept
 * as text.
 */
package app.feed.api

import com.google.gson.annotations.SerializedName

data class FeedApiResult(
    val id: String,
    val tags: List<String>,
    val type: FeedItemType,
    val data: FeedApiData,
    @SerializedName("last_publication_date")
    val lastPublicationDate: String
)
