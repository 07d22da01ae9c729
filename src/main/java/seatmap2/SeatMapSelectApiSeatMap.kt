/*
 * Gson wrapper holding the list of segments under the segments key.
 */
package seatmap2

import com.google.gson.annotations.SerializedName

data class SeatMapSelectApiSeatMap(
    @SerializedName("segments") val segments: List<SeatMapSelectApiSegment>
)
