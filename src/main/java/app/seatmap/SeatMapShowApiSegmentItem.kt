/*
 * One planes entry, pairing segment details with its seat rows and fare qualifiers.
 */
package app.seatmap

import com.google.gson.annotations.SerializedName

data class SeatMapShowApiSegmentItem(
    @SerializedName("segment_info") val segmentInfo: SeatMapShowApiSegment,
    val rows: List<ApiRow>,
    @SerializedName("fare_qualifiers") val fareApiQualifiers: List<FareApiQualifier>,
)
