/*
 * Adds up the prices of the selected seats into one total with a single currency.
 */
package app.booking.seats

import app.booking.ui.orDefaultCurrency
import app.pricing.PriceCentsWithCurrency
import app.seatmap2.ClickedSeat
import app.seatmap3.PassengerId

/**
 * The price of the seats chosen so far.
 */
object TotalPriceMapper {

    /**
     * Each seat is charged at its price for the passenger it was chosen for; a seat without a
     * price for that passenger is free. The currency is that of the first priced seat, or the
     * default currency when no seat is priced.
     */
    fun totalSelectedSeatPrice(selectedSeats: Map<ClickedSeat, PassengerId>): PriceCentsWithCurrency {
        // Example: seat A priced 1500 cents for its passenger and seat B with no price for its
        // passenger give the list [1500], so the total is 1500.
        val prices = selectedSeats.mapNotNull { (seat, passengerId) -> seat.prices[passengerId] }
        val currency = prices.firstOrNull()?.currency.orDefaultCurrency()
        // An empty selection gives 0 cents in the default currency.
        return PriceCentsWithCurrency(prices.sumOf { it.cents }, currency)
    }
}
