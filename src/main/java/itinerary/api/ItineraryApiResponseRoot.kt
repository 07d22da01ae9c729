/*
 * Gson maps the JSON keys log_id and response onto this top-level wrapper.
 */
package itinerary.api

import com.google.gson.annotations.SerializedName

data class ItineraryApiResponseRoot(
    @SerializedName("log_id")
    val logId: String,
    @SerializedName("response")
    val response: ItineraryApiResponse
)
