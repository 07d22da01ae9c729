/*
 * Gson model for one passenger's selected seat in a segment, with the passenger identified by the
 * name_number key.
 */
package seatmap2

import app.seatmapselect.SeatMapSelectApiSeat
import com.google.gson.annotations.SerializedName

data class SeatMapSelectApiPassenger(
    @SerializedName("name_number") val nameNumber: String,
    @SerializedName("selected_seat") val selectedSeat: SeatMapSelectApiSeat
)
