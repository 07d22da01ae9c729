/*
 * Wraps the air itinerary pricing details parsed by Gson from JSON.
 */
package booking2

import com.google.gson.annotations.SerializedName

data class PricedItinerary(
    @SerializedName("air_itinerary_pricing_info") val airItineraryPricingInfo: AirItineraryPricingInfo,
)
