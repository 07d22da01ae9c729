/*
 * The top-level response wrapper, which pairs a log_id string with the PNR show body.
 */
package app.booking.model2

import com.google.gson.annotations.SerializedName

data class PnrShowApiResponseRoot(
    @SerializedName("log_id") val logId: String,
    val response: PnrShowApiResponse
)
