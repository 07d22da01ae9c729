/*
 * Carries route airport codes, baggage quantity text and a weight-concept flag for display.
 */
package app.baggage.ui

data class BaggageUiItem(
    val originAirportIataCode: String,
    val destinationAirportIataCode: String,
    val baggageQuantity: String,
    val isNewWeightConceptBaggageActive: Boolean
)
