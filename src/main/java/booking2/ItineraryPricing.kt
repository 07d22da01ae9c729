/*
 * Groups the quote totals with the list of individual price quotes from JSON.
 */
package booking2

import com.google.gson.annotations.SerializedName

data class ItineraryPricing(
    @SerializedName("price_quote_totals") val priceQuoteTotals: ItineraryPriceQuoteTotals,
    @SerializedName("price_quotes") val priceQuotes: List<PriceQuote>,
)
