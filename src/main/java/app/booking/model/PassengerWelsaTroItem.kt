/*
 * Turns a PassengerWelsaTro API object into an app-side data class through the companion's
 * fromApiModel, which copies each value across without checks, defaults or conversion. A field
 * added to or renamed in the API model must be matched in both the constructor and this mapping.
 */
package app.booking.model

import app.preorder.PassengerWelsaTro

/**
 * Mirrors PassengerWelsaTro one field to one field; the nullable strings stay null when the API
 * gives none.
 */
data class PassengerWelsaTroItem(
    val segmentNumber: Int,
    val providerSegmentId: Int,
    val passengerNumber: Int,
    val mealCode: String?,
    val providerServiceId: String?,
    val providerPassengerId: String?,
    val operatingCarrier: String?
) {
    companion object {
        /**
         * Non-null integers and nullable strings pass through unchanged, so two items built from
         * equal API values compare equal as data classes.
         */
        fun fromApiModel(apiModel: PassengerWelsaTro): PassengerWelsaTroItem {
            return PassengerWelsaTroItem(
                segmentNumber = apiModel.segmentNumber,
                providerSegmentId = apiModel.providerSegmentId,
                passengerNumber = apiModel.passengerNumber,
                mealCode = apiModel.mealCode,
                providerServiceId = apiModel.providerServiceId,
                providerPassengerId = apiModel.providerPassengerId,
                operatingCarrier = apiModel.operatingCarrier
            )
        }
    }
}
