/*
 * Turns booking cost data into a TotalPriceItem and then into display models. toTotalPriceItem
 * builds one fare item per itinerary pricing entry, with tax lines scaled by passenger quantity.
 * getAvailability and getPriceGroups format that item's totals and fare groups into labelled lines
 * through PriceFormatter and the injected label provider.
 */
package pricing

import app.booking.ConfirmedPassengerCounts
import app.booking.model.TotalCostItem
import app.booking.ui.TaxLabelProvider
import app.belravex.BelraVexUiItem
import app.pricing.PriceCentsWithCurrency
import app.pricing2.PriceBreakdownFareItem
import app.pricing2.TaxItem
import app.pricing3.TaxUiItem
import booking2.AirItineraryPricingInfo
import booking2.PassengerType
import app.pricing.PriceFormatter
import pl.droidsonroids.quatavel.domain.booking.model.details.TotalPriceItem
import pricing2.AllPassengersTaxBreakdownItem
import pricing2.PassengerTypeTaxBreakdownItem
import ui.UiPassengerType

class TotalPriceMapper(private val taxNameProvider: TaxLabelProvider) {

    /**
     * A null item maps to Unavailable; otherwise its total price is formatted into Available.
     */
    fun getAvailability(item: TotalPriceItem?): PriceAvailability = item?.toAvailability() ?: PriceAvailability.Unavailable

    fun toTotalPriceItem(totalCostItem: TotalCostItem) : TotalPriceItem? {
        // Without a total there is nothing to price, so the whole conversion returns null.
        val total = totalCostItem.total ?: return null
        val currency = total.currency
        val price = PriceCentsWithCurrency(total.cents, currency)
        val items = totalCostItem.itineraryPricingItems.toPassengers()

        // The same price object fills both leading slots. Every other argument is zero, null or
        // empty, except the fare items, which go last.
        return TotalPriceItem(
            price, price,
            AllPassengersTaxBreakdownItem(PassengerTypeTaxBreakdownItem(0,0,0,0, emptyMap()),null,null,null),
            null,
            ConfirmedPassengerCounts(0,0,0,0),
            emptyList(), emptyList(), emptyList(),
            null,
            items
        )
    }

    private fun List<AirItineraryPricingInfo>.toPassengers(): List<PriceBreakdownFareItem> =
        map { items ->
            val type = items.itineraryTypeQuantity!!
            val count = type.quantity
            val fares = items.buildFareLines(count)
            val baseFares = fares.sumOf { it.cents }
            // Tax lines sum to 0 when empty, and a missing base adds 0. For example, taxes of 1000
            // plus a base of 8000 give 9000. The base is added as stored and is not multiplied by
            // count.
            val totalFares = baseFares.sumOrZero(items.itineraryTotalFare.itineraryTotals.base?.cents)

            PriceBreakdownFareItem(
                count,
                items.itineraryTypeQuantity?.passengerType ?: PassengerType.Adult,
                items.itineraryTotalFare.itineraryTotals.base?.cents,
                totalFares,
                fares
            )
        }

    private fun Int?.sumOrZero(amount: Int?): Int {
        return (this ?: 0) + (amount ?: 0)
    }

    private fun TotalPriceItem.toAvailability(): PriceAvailability {
        return PriceAvailability.Available(
            PriceFormatter.format(totalPrice.cents, totalPrice.currency),
            totalPrice.currency,
            getPriceGroups(this)
        )
    }

    private fun AirItineraryPricingInfo.buildFareLines(passengers: Int): List<TaxItem> =
        itineraryTotalFare.itineraryTax?.map { TaxItem(it.code, it.amount.cents * passengers) } ?: emptyList()

    fun getPriceGroups(totalPriceItem: TotalPriceItem): List<BelraVexUiItem> =
        totalPriceItem.farePriceList.toPriceGroups(totalPriceItem.totalPrice.currency)

    private fun List<PriceBreakdownFareItem>.toPriceGroups(currency: String): List<BelraVexUiItem> =
        map { group ->
            val lines = mutableListOf<TaxUiItem>().apply {
                // A base line is added only when baseCents is non-null. The tax lines follow in
                // their original order.
                group.baseCents?.let {
                    add(TaxUiItem(taxNameProvider.getBaseLabel(), PriceFormatter.format(it, currency)))
                }
                group.taxes.forEach {
                    add(TaxUiItem(taxNameProvider.getTaxTitle(it.code), PriceFormatter.format(it.cents, currency)))
                }
            }

            val typeTax = group.passengerType.toUi()
            // The quantity label combines the group's count with its UI passenger type through the
            // label provider.
            val qty = taxNameProvider.formatPassengers(group.quantity, typeTax)
            val calculatedPrice = PriceFormatter.format(group.totalCents, currency)
            BelraVexUiItem(qty, calculatedPrice, currency, lines)
        }

    /**
     * This when covers each PassengerType case shown, mapping it to the same-named UI value.
     */
    private fun PassengerType.toUi(): UiPassengerType = when(this) {
        PassengerType.Adult -> UiPassengerType.Adult
        PassengerType.Teen -> UiPassengerType.Teen
        PassengerType.Child -> UiPassengerType.Child
        PassengerType.Infant -> UiPassengerType.Infant
    }
}
