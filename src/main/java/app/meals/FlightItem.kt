/*
 * A value object for one pre-ordered meal, built from the pre-order API model.
 */
package app.meals

import app.preorder.PreorderPassengerApiMeal

/**
 * A meal a passenger has pre-ordered on one flight segment, as the booking holds it.
 */
data class FlightItem(
    val segmentId: Int,
    val normalizedTitle: String?,
    val providerPassengerId: String,
    val operatingCarrier: String,
    val providerServiceId: String?,
) {
    companion object {
        /**
         * Copies field by field: segmentNumber becomes segmentId and text becomes normalizedTitle,
         * while the other fields keep their names.
         */
        fun fromApiModel(apiModel: PreorderPassengerApiMeal): FlightItem = FlightItem(
            segmentId = apiModel.segmentNumber,
            normalizedTitle = apiModel.text,
            providerPassengerId = apiModel.providerPassengerId,
            operatingCarrier = apiModel.operatingCarrier,
            providerServiceId = apiModel.providerServiceId,
        )
    }
}
