package app.seatmapselect

import com.google.gson.annotations.SerializedName

/**
 * The seat chosen for a passenger, sent as selected_seat.
 */
data class SeatMapSelectApiSeat(
    @SerializedName("number") val seatNumber: String
)
