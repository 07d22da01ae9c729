/*
 * Turns one domain baggage allowance item into the UI item, copying the airports and the
 * weight-concept flag as they are, and taking the quantity text from the injected formatter.
 */
package app.baggage.mapping

import app.baggage.ui.BaggageUiItem
import app.baggage3.BaggageAllowanceItem
import app.booking.format.BaggageAllowanceFormatter

class BaggageAllowanceMapper(
    private val passengerInformationTextProvider: BaggageAllowanceFormatter,
) {
    /**
     * The formatter receives the whole item, so the quantity text may depend on any of its fields.
     */
    fun map(item: BaggageAllowanceItem): BaggageUiItem {
        return BaggageUiItem(
            originAirportIataCode = item.originAirportIataCode,
            destinationAirportIataCode = item.destinationAirportIataCode,
            baggageQuantity = passengerInformationTextProvider.formatBaggageAllowance(item),
            isNewWeightConceptBaggageActive = item.isNewWeightConceptBaggageActive
        )
    }
}
