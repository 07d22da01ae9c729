/*
 * Turns a baggage screen model into a flat list of UI rows: one title row per segment, followed by
 * one row per passenger on that segment. Prices and passenger names go through the injected
 * formatters. Each passenger's limit subtracts what BaggageCalculator.sumMatchingQuantity reports
 * as already bought.
 */
package app.baggage2

import app.baggage.model.BaggageShowItem
import app.booking.form.PassengerTitleFormatter
import app.booking.format.BookingTextFormatter
import ui.baggage.BaggageUiItem
import ui.baggage.PassengerBaggageUiItem
import ui.baggage.SegmentBaggageTitleUiItem

class BaggageRowMapper(
    private val baggageUnitTextResolver: BaggageUnitTextResolver,
    private val passengerFullNameTextMapper: PassengerTitleFormatter,
    private val priceBreakdownProvider: BookingTextFormatter,
) {

    fun toBaggageRows(baggageShowItem: BaggageShowItem): List<BaggageUiItem> {
        // Passenger uids come from this counter and run 0, 1, 2 across all segments. Title rows
        // use -1, -2 and so on, so the two kinds never share a uid, which ItemDiffCallback
        // compares.
        var id = 0L

        baggageShowItem.segments.orEmpty()
            .mapIndexed { segmentIndex, segment ->
                listOf(
                    SegmentBaggageTitleUiItem(
                        segment.originAirportIataCode,
                        segment.destinationAirportIataCode,
                        uid = -(segmentIndex + 1L)
                    )
                ) + segment.passengersBaggageList.map { passenger ->
                    val totalAmount = priceBreakdownProvider.formatPrice(
                        passenger.baggageItem.centsWithCurrency.cents,
                        passenger.baggageItem.centsWithCurrency.currency
                    )
                    // A missing configuration throws IllegalArgumentException here, but only once
                    // some segment has a passenger row.
                    val baggageShowConfiguration = requireNotNull(baggageShowItem.baggageShowConfiguration)
                    val step = baggageShowConfiguration.step
                    val maxCount = baggageShowConfiguration.maxCount
                    val priceAndValue = baggageUnitTextResolver.formatBaggageText(
                        totalAmount,
                        step,
                        passenger.baggageItem.baggageQuantityUnit
                    )
                    PassengerBaggageUiItem(
                        nameWithTitle = passengerFullNameTextMapper.formatPassengerName(passenger.title, passenger.firstName, passenger.lastName),
                        formattedUnitPrice = priceAndValue,
                        count = passenger.baggageItem.count,
                        max = maxCount - BaggageCalculator.sumMatchingQuantity(passenger),
                        step = step,
                        uid = id++
                    )
                }
            }.toList().flatten().let {
                // The return inside let exits toBaggageRows with the flattened list.
                return it as List<BaggageUiItem>
            }
    }
}
