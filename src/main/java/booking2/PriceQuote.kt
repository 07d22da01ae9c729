/*
 * One price quote, wrapping its priced itinerary from JSON.
 */
package booking2

import com.google.gson.annotations.SerializedName

data class PriceQuote(
    @SerializedName("priced_itinerary") val pricedItinerary: PricedItinerary,
)
