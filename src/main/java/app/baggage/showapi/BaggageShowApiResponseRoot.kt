/*
 * Top-level Gson response holding a log id and the response body.
 */
package app.baggage.showapi

import com.google.gson.annotations.SerializedName

data class BaggageShowApiResponseRoot(
    @SerializedName("log_id") val logId: String,
    val response: BaggageShowApiResponse
)
