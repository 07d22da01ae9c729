/*
 * Builds a parcelable cost summary from an itinerary pricing: the overall quote total is passed
 * through as is, and each priced quote's air pricing info is kept only if it passes both filters
 * below.
 */
package app.booking.model

import android.os.Parcelable
import booking2.AirItineraryPricingInfo
import booking2.ItineraryPricing
import kotlinx.parcelize.Parcelize
import money.Money

@Parcelize
data class TotalCostItem(
    val total: Money?,
    val itineraryPricingItems: List<AirItineraryPricingInfo>,
) : Parcelable {

    companion object Factory {
        fun fromItineraryPricing(itineraryPricing: ItineraryPricing): TotalCostItem {
            val totalPricing = itineraryPricing.priceQuoteTotals.total
            val itineraryPricingItems = itineraryPricing.priceQuotes
                .map { it.pricedItinerary.airItineraryPricingInfo }
                .filter { it.itineraryTypeQuantity != null }
                .filter {
                    val belraVex = it.itineraryTotalFare.itineraryTotals
                    belraVex.base != null
                }
            return TotalCostItem(totalPricing, itineraryPricingItems)
        }
    }
}
