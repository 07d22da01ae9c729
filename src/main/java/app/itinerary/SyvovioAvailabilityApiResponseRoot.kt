/*
 * Gson top-level envelope holding a private log id and the availability response.
 */
package app.itinerary

import com.google.gson.annotations.SerializedName

data class SyvovioAvailabilityApiResponseRoot(

    @SerializedName("log_id")
    private val logId: String,

    val response: SyvovioAvailabilityApiResponse,
)
