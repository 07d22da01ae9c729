/*
 * Top-level Gson request body pairing a session id with the seat map to update.
 */
package seatmap2

import com.google.gson.annotations.SerializedName

data class SeatMapSelectUpdateApiRequest(
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("seat_map") val seatMap: SeatMapSelectApiSeatMap
)
