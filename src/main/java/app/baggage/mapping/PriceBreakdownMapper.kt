/*
 * Builds price UI items. Subclasses supply the total-price mapping. The shared extension groups
 * seat prices under one seats heading, whose amount is the sum of each seat's cents.
 */
package app.baggage.mapping

import app.booking.format.BookingTextFormatter
import app.payment3.TotalPriceUiItem
import app.pricing.PriceFormatter
import app.pricing.ui.SingleBreakDownUiItem
import app.pricing2.SeatPriceItem
import app.pricing3.BasicSinglePriceUiItem
import pl.droidsonroids.quatavel.domain.booking.model.details.TotalPriceItem

abstract class PriceBreakdownMapper(
    private val priceBreakdownTextProvider: BookingTextFormatter,
) {
    abstract fun toPriceItem(totalPriceItem: TotalPriceItem): TotalPriceUiItem

    /**
     * Returns null for an empty list, so the caller can leave the section out. For example, seats
     * 12A at 1500 and 12B at 2000 cents give a parent amount formatted from 3500 and two child
     * rows.
     */
    fun List<SeatPriceItem>.buildPriceBreakdown(
        currency: String,
        isConverted: Boolean
    ): SingleBreakDownUiItem? {
        if (isEmpty()) return null

        val parentLabel = priceBreakdownTextProvider.getSeatsTitle()
        val parentAmount = PriceFormatter.format(sumCounts(), currency)

        // Child rows always hide the currency, while the parent shows it only when the price is
        // converted.
        val children = map { item ->
            BasicSinglePriceUiItem(
                title = item.number,
                amount = PriceFormatter.format(item.totalCents, currency),
                currency = currency,
                showCurrency = false
            )
        }

        return SingleBreakDownUiItem(
            title = parentLabel,
            amount = parentAmount,
            currency = currency,
            childrenPrices = children,
            showCurrency = isConverted
        )
    }
}
