/*
 * Gson model of an availability response: the current itinerary and log id stay private, while the
 * new itinerary and an optional rebooking fee are exposed.
 */
package app.itinerary

import money.Money
import com.google.gson.annotations.SerializedName

data class SyvovioAvailabilityApiResponse(

    @SerializedName("current_itinerary")
    private val currentItinerary: CurrentItineraryApiResponse,

    @SerializedName("log_id")
    private val logId: String,

    @SerializedName("new_itinerary")
    val newItinerary: NewItineraryResponse,

    @SerializedName("rebooking_fee")
    val rebookingFee: Money?,
)
