/*
 * A Gson-mapped calendar entry that links a segment number to a URL.
 */
package app.booking.model2

import com.google.gson.annotations.SerializedName

data class CalendarData(
    @SerializedName("segment_number") val segmentNumber: String,
    val url: String
)
