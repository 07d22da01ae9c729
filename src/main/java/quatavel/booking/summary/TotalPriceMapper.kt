/*
 * Maps a booking's total price onto the shared price UI item, filling only the total amount and
 * the seat breakdown.
 */
package quatavel.booking.summary

import app.booking.format.BookingTextFormatter
import app.payment3.TotalPriceUiItem
import app.baggage.mapping.PriceBreakdownMapper
import app.pricing.PriceFormatter
import app.pricing2.SeatPriceItem
import pl.droidsonroids.quatavel.domain.booking.model.details.TotalPriceItem

class TotalPriceMapper(
    priceBreakdownTextProvider: BookingTextFormatter,
    ) : PriceBreakdownMapper(priceBreakdownTextProvider) {

    /**
     * Fares, baggage, insurance and discount are always empty; only the total and the seat
     * breakdown are filled.
     */
    private fun buildPriceItem(
        cents: Int,
        currency: String,
        list: List<SeatPriceItem>,
    ) = TotalPriceUiItem(
        currency = currency,
        amount = PriceFormatter.format(cents, currency),
        fares = emptyList(),
        seats = list.buildPriceBreakdown(currency, isConverted = false),
        baggage = emptyList(),
        insurance = null,
        discount = null,
    )

    override fun toPriceItem(totalPriceItem: TotalPriceItem): TotalPriceUiItem {
        return totalPriceItem.run {
            // The cents come explicitly from totalPriceItem.totalPrice. Currency and seatPriceList
            // resolve through the two run receivers, with the inner totalPrice checked first. Seat
            // breakdowns are always built with isConverted = false.
            totalPrice.run { buildPriceItem(totalPriceItem.totalPrice.cents, currency, seatPriceList) }
        }
    }
}
