/*
 * Builds price breakdowns that show a total and two rows, a price and a fee, labelled from
 * CancelFlightLabels. Three entry points feed the shared builder: a stored TotalPriceItem, the
 * pairing of the last selected flight with the available flights, and a transaction flight. For
 * the transaction flight, createTotalPrice first builds a TotalPriceItem whose other parts are
 * zeroed or empty. In each path the total is the price plus the fee, and a single currency is used
 * for every amount.
 */
package app.syvovio.select

import androidx.lifecycle.LiveData
import app.booking.ConfirmedPassengerCounts
import app.booking.ui.CancelFlightLabels
import app.livedata.combine
import app.payment3.TotalPriceUiItem
import app.pricing.PriceCentsWithCurrency
import app.pricing.PriceFormatter
import app.pricing3.BasicSinglePriceUiItem
import app.syvovio.flight.FlightSegmentUiItem
import flight.item.SyvovioAvailableFlightsItem
import pl.droidsonroids.quatavel.domain.booking.model.details.TotalPriceItem
import pl.droidsonroids.quatavel.domain.syvovio.model.SyvovioTransactionFlight
import pricing2.AllPassengersTaxBreakdownItem
import pricing2.PassengerTypeTaxBreakdownItem

class SyvovioPriceBreakdownMapper(
    syvovioPriceBreakdownTextProvider: CancelFlightLabels,
) {

    private val textProvider = syvovioPriceBreakdownTextProvider

    /**
     * Every amount is formatted with the same currency. The fare rows hide their currency, and the
     * unused positional slots are null or empty.
     */
    private fun buildBreakdownItem(
        priceCents: Int,
        feeCents: Int,
        totalCents: Int,
        currency: String
    ): TotalPriceUiItem {
        return TotalPriceUiItem(
            currency = currency,
            amount = PriceFormatter.format(totalCents, currency),
            fares = listOf(
                BasicSinglePriceUiItem(
                    amount = PriceFormatter.format(priceCents, currency),
                    title = textProvider.priceTitle,
                    currency = currency,
                    showCurrency = false
                ),
                BasicSinglePriceUiItem(
                    amount = PriceFormatter.format(feeCents, currency),
                    title = textProvider.feeTitle,
                    currency = currency,
                    showCurrency = false
                ),
            ),
            null,
            baggage = emptyList(),
            null,
            null,
        )
    }

    fun toBreakdownItem(totalPriceItem: TotalPriceItem): TotalPriceUiItem {
        return buildBreakdownItem(
            priceCents = totalPriceItem.basePrice.cents,
            feeCents = totalPriceItem.fee!!.cents,
            totalCents = totalPriceItem.totalPrice.cents,
            currency = totalPriceItem.basePrice.currency
        )
    }

    fun combineSelectedFlights(
        lastSelectedUiItem: LiveData<FlightSegmentUiItem>,
        syvovioAvailableFlightsItem: LiveData<SyvovioAvailableFlightsItem>
    ): LiveData<TotalPriceUiItem> {
        return combine(
            lastSelectedUiItem,
            syvovioAvailableFlightsItem
        ) { lastSelected, syvovioAvailableFlights ->
            val availableFlight =
                syvovioAvailableFlights.flights.first { it.mesh == lastSelected.mesh }

            buildBreakdownItem(
                priceCents = availableFlight.priceDifference.cents,
                feeCents = syvovioAvailableFlights.rebookingFee?.cents ?: 0,
                totalCents = availableFlight.priceDifference.cents +
                        (syvovioAvailableFlights.rebookingFee?.cents ?: 0),
                currency = availableFlight.priceDifference.currency
            )
        }
    }

    fun createTotalPrice(
        syvovioTransactionFlight: SyvovioTransactionFlight
    ): TotalPriceItem {
        val fee = syvovioTransactionFlight.fee.cents
        // The total is price plus fee, and the fee and both totals all use the price's currency.
        val totalCents = syvovioTransactionFlight.price.cents + fee
        val priceCents = syvovioTransactionFlight.price.cents
        return TotalPriceItem(
            totalPrice = PriceCentsWithCurrency(
                cents = totalCents,
                syvovioTransactionFlight.price.currency,
            ),
            basePrice = PriceCentsWithCurrency(
                cents = priceCents,
                syvovioTransactionFlight.price.currency,
            ),
            allPassengersTaxBreakdown = AllPassengersTaxBreakdownItem(
                PassengerTypeTaxBreakdownItem(0, 0, 0, 0, emptyMap()),
                null,
                null,
                null,
            ),
            fee = PriceCentsWithCurrency(
                cents = fee,
                syvovioTransactionFlight.price.currency,
            ),
            passengersCounts = ConfirmedPassengerCounts(0, 0, 0, 0),
            discountCents = null,
            seatPriceList = emptyList(),
            insurancePriceList = emptyList(),
            baggage = emptyList(),
            insuranceCents = null,
        )
    }

}
