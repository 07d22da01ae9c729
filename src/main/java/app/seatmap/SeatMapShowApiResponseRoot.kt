/*
 * Top-level response wrapper carrying log_id beside the nested response object.
 */
package app.seatmap

import com.google.gson.annotations.SerializedName

data class SeatMapShowApiResponseRoot(
    @SerializedName("log_id") val logId: String,
    val response: SeatMapShowApiResponse
)
