/*
 * Request body; Gson writes these fields as session_id and change_seats keys.
 */
package app.seatmap

import com.google.gson.annotations.SerializedName

data class SeatMapShowApiRequest(
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("change_seats") val changeSeats: Boolean
)
