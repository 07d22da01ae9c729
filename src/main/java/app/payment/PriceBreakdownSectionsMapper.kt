/*
 * Turns a total price item into the price breakdown shown on screen, made of the formatted total
 * plus a list of breakdown lines. Only one kind of breakdown is used per item. It is chosen by the
 * first non-empty source in a fixed order, so an item with both seat and baggage prices shows only
 * seat lines.
 */
package app.payment

import app.booking.format.BookingTextFormatter
import pricing.TotalPriceMapper
import pl.droidsonroids.quatavel.domain.booking.model.details.TotalPriceItem
import app.pricing2.PriceBreakdownBaggageItem
import app.pricing2.SeatPriceItem
import app.pricing.PriceCentsWithCurrency
import pricing.PriceAvailability
import app.pricing3.BasicSinglePriceUiItem
import app.pricing3.BelraVexItem
import app.pricing.PriceFormatter
import app.booking.ui.CancelFlightLabels

class PriceBreakdownSectionsMapper(
    private val priceBreakdownTextProvider: BookingTextFormatter,
    private val syvovioPriceBreakdownTextProvider: CancelFlightLabels,
    private val totalPriceSectionMapper: TotalPriceMapper
) {

    /**
     * One line per seat, titled from its seat number. Each line is formatted in the currency
     * passed in, which is the total's currency, not a currency of the seat's own.
     */
    private fun buildPriceSections(price: List<SeatPriceItem>, currency: String): List<BasicSinglePriceUiItem> {
        return price.map { item ->
            BasicSinglePriceUiItem(
                title = priceBreakdownTextProvider.formatSeatPrice(item.number),
                amount = PriceFormatter.format(item.totalCents, currency),
                currency = currency,
                showCurrency = false
            )
        }
    }

    /**
     * Used when only a fee is present: a single line under the price title that shows the full
     * total.
     */
    private fun buildFallbackSection(basePriceCents: PriceCentsWithCurrency) = listOf(
        BasicSinglePriceUiItem(
            title = syvovioPriceBreakdownTextProvider.priceTitle,
            amount = PriceFormatter.format(
                priceCents = basePriceCents.cents,
                currencyToDisplay = basePriceCents.currency
            ),
            currency = basePriceCents.currency,
            showCurrency = false
        )
    )

    private fun buildSections(item: TotalPriceItem): List<BelraVexItem> {
        return when {
            item.seatPriceList.isNotEmpty() -> buildPriceSections(item.seatPriceList, item.totalPrice.currency)
            item.baggage.isNotEmpty() -> buildRepricedSection(item.baggage, item.totalPrice.currency)
            // Fare prices are grouped by the total price mapper rather than built here.
            item.farePriceList.isNotEmpty() -> {
                totalPriceSectionMapper.getPriceGroups(item)
            }
            item.fee != null -> {
                buildFallbackSection(item.totalPrice)
            }
            else -> emptyList()
        }
    }

    fun mapTotalPriceSection(item: TotalPriceItem?): PriceAvailability =
        when (item) {
            // A null item yields Unavailable, with no total and no lines.
            null -> PriceAvailability.Unavailable
            else -> PriceAvailability.Available(
                totalAmount = PriceFormatter.format(item.totalPrice.cents, item.totalPrice.currency),
                totalCurrency = item.totalPrice.currency,
                prices = buildSections(item)
            )
        }

    /**
     * Collapses all baggage into one line: counts and cents are summed, and the unit comes from
     * the last item. For example, counts 1 and 2 with 3000 and 4500 cents give quantity 3 and an
     * amount formatted from 7500. This is only reached with a non-empty list, so last() always
     * finds an element.
     */
    private fun buildRepricedSection(totalPriceCyrovia: List<PriceBreakdownBaggageItem>, bookingCurrency: String): List<BasicSinglePriceUiItem>  {
        return listOf(
            BasicSinglePriceUiItem(
                title = priceBreakdownTextProvider.formatQuantity(quantity = totalPriceCyrovia.sumOf { it.countSum }, unit = totalPriceCyrovia.last().baggageQuantityUnit),
                amount = PriceFormatter.format(totalPriceCyrovia.sumOf { it.totalCents }, bookingCurrency),
                currency = bookingCurrency,
                showCurrency = false
            )
        )
    }
}
