/*
 * Turns a booking's baggage selections into a price summary and then into a UI price item.
 * toTotalPriceItem hands the segments and the configured max count to buildTotalPriceItem, which
 * groups them with BaggageCalculator and sums their cents into one price. toViewItem passes any
 * resulting item to the injected PriceBreakdownMapper.
 */
package mmb.booking.totalprice

import app.baggage.model.BaggageShowItem
import app.baggage.model.FlightSegmentBaggageItem
import app.baggage2.BaggageCalculator
import app.booking.ConfirmedPassengerCounts
import app.payment3.TotalPriceUiItem
import app.baggage.mapping.PriceBreakdownMapper
import app.pricing.PriceCentsWithCurrency
import pl.droidsonroids.quatavel.domain.booking.model.details.TotalPriceItem
import pricing2.AllPassengersTaxBreakdownItem
import pricing2.PassengerTypeTaxBreakdownItem

class BaggageTotalPriceMapper(
    private val totalPriceMapper: PriceBreakdownMapper,
) {

    fun toTotalPriceItem(
        baggageShowItem: BaggageShowItem,
    ): TotalPriceItem? {
        // No segments yields null without reading the configuration; segments with a null
        // configuration throw IllegalArgumentException.
        return baggageShowItem.segments?.let { segmentList ->
            val baggageConfig = baggageShowItem.baggageShowConfiguration
                ?: (throw IllegalArgumentException("Required value was null."))

            buildTotalPriceItem(segmentList, baggageConfig.maxCountValue)
        }
    }

    private fun buildTotalPriceItem(
        segmentList: List<FlightSegmentBaggageItem>,
        maxCountValue: Int
    ): TotalPriceItem? {
        val baggageTotals = BaggageCalculator.groupByUnit(segmentList, maxCountValue)

        // An empty grouping returns null, so no zero-priced summary is produced.
        if (baggageTotals.isEmpty()) {
            return null
        }

        // The currency comes from the last passenger's baggage item on the last segment and labels
        // the whole sum.
        val currency = segmentList.last().passengersBaggageList.last().baggageItem.centsWithCurrency.currency
        val sumPrice = baggageTotals.sumOf { it.totalCents }.let {
            PriceCentsWithCurrency(it, currency)
        }

        // Base and total are the same baggage sum, and taxes, passenger counts, discount,
        // insurance and seats are zero or empty, so baggage is the only priced part.
        return TotalPriceItem(
            basePrice = sumPrice,
            totalPrice = sumPrice,
            allPassengersTaxBreakdown = AllPassengersTaxBreakdownItem(PassengerTypeTaxBreakdownItem(0, 0, 0, 0, emptyMap()), null, null, null),
            discountCents = null,
            passengersCounts = ConfirmedPassengerCounts(0, 0, 0, 0),
            insurancePriceList = emptyList(),
            seatPriceList = emptyList(),
            baggage = baggageTotals,
            insuranceCents = null,
        )
    }

    fun toViewItem(totalPrice: TotalPriceItem?): TotalPriceUiItem? =
        totalPrice?.let { totalPriceMapper.toPriceItem(it) }
}
