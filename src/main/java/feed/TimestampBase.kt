package feed

import app.feed.api.FeedApiResult
import com.google.gson.annotations.SerializedName

/**
 * Reply of the content service's "documents/search" for the home feed: the matching documents,
 * in the order the service returns them.
 */
data class TimestampBase(
    @SerializedName("results")
    val items: List<FeedApiResult>,
)
