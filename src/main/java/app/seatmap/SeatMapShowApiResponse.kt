/*
 * Response payload whose planes list is nullable, so callers must handle absence.
 */
package app.seatmap

import com.google.gson.annotations.SerializedName

data class SeatMapShowApiResponse(
    @SerializedName("planes") val planes: List<SeatMapShowApiSegmentItem>?,
)
