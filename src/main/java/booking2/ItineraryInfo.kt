/*
 * Gson model pairing itinerary pricing with its reservation items under snake_case JSON keys.
 */
package booking2

import com.google.gson.annotations.SerializedName

data class ItineraryInfo(
    @SerializedName("itinerary_pricing") val itineraryPricing: ItineraryPricing,
    @SerializedName("reservation_items") val reservationItems: List<ReservationItem>,
)
