package app.seatmap

import com.google.gson.annotations.SerializedName

/**
 * One row of the seat map as the API sends it: seats, aisles and the row's other items in cabin
 * order. Gson leaves an absent list null.
 */
data class ApiRow(
    @SerializedName("seat_items") val seatItems: List<SeatMapShowApiSeatItem>
)
