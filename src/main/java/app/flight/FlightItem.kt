package app.flight

import api.model.ApiPreBooking

/**
 * A meal change for one passenger on one flight segment, as the pre-order screen asks for it.
 */
data class FlightItem(
    val segmentIndex: Int,
    val paxNumber: Int,
    val providerPassengerId: String,
    val operatingCarrier: String,
    val mealCode: String?,
    val mealEligible: List<String>,
    val normalizedText: String?,
    val category: String?
) {
    /**
     * This segment's meal change in the form the PNR update request carries.
     */
    val segment: ApiPreBooking
        get() = ApiPreBooking(
            segmentNumber = segmentIndex,
            passengerNumber = paxNumber,
            providerPassengerId = providerPassengerId,
            operatingCarrier = operatingCarrier,
            code = mealCode,
            mealEligible = mealEligible,
            text = normalizedText,
            category = category
        )
}
