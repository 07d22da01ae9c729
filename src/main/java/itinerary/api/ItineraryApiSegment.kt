/*
 * One segment as Gson reads it from snake_case JSON keys: origin and destination codes, zoned
 * departure and arrival times, and ids for the segment and its leg.
 */
package itinerary.api

import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

data class ItineraryApiSegment(
    @SerializedName("id")
    val segmentId: Int,

    @SerializedName("origin")
    val originIataCode: String,

    @SerializedName("destination")
    val destinationIataCode: String,

    @SerializedName("arrival_time")
    val arrivalDateTime: ZonedDateTime,

    @SerializedName("departure_time")
    val departureDateTime: ZonedDateTime,

    @SerializedName("leg_id")
    val legId: Int
)
