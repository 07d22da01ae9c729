package quatavel.booking.summary

import app.booking.format.BookingTextFormatter
import app.payment3.TotalPriceUiItem
import app.baggage.mapping.PriceBreakdownMapper
import app.pricing.formatPrice
import pl.droidsonroids.quatavel.domain.booking.model.details.TotalPriceItem

class TotalPriceMapper(
    priceBreakdownTextProvider: BookingTextFormatter,
    ) : PriceBreakdownMapper(priceBreakdownTextProvider) {

    /**
     * Discounts, allocations, info text and tooltip are always empty; only the total and the seat
     * breakdown are filled.
     */
    private fun buildPriceItem(
        cents: Int,
        currency: String,
        list: List<SeatPrice>,
    ) = TotalPriceUiItem(
        currency = currency,
        formattedTotalPrice = cents.formatPrice(currency),
        discounts = emptyList(),
        priceBreakdowns = list.buildPriceBreakdown(currency, isDohopar = false),
        discountAllocations = emptyList(),
        infoText = null,
        fareFamilyTooltip = null,
    )

    override fun toPriceItem(totalPriceItem: TotalPriceItem): TotalPriceUiItem {
        return totalPriceItem.run {
            // Inside the nested run, names resolve against totalPrice first and then against
            // totalPriceItem.
            totalPrice.run { buildPriceItem(totalPriceItem.totalPrice.cents, currency, seatPriceList) }
        }
    }
}
