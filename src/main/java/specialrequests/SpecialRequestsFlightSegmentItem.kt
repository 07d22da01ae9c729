/*
 * Builds a display item for one flight segment from the booking FlightSegment. It copies the
 * origin and destination codes and derives a numeric segment number and a preorder-meal flag.
 */
package specialrequests

import booking2.FlightSegment

data class SpecialRequestsFlightSegmentItem(
    val originIataCode: String,
    val destinationIataCode: String,
    val segmentNumber: Int,
    val isPreorderMealAvailable: Boolean
) {
    companion object {
        fun fromApiModel(apiModel: FlightSegment): SpecialRequestsFlightSegmentItem {
            val originIataCode = apiModel.origin
            val destinationIataCode = apiModel.destination
            // toInt throws NumberFormatException when the formatted text is not a plain integer,
            // so the whole conversion fails for such a segment.
            val segmentNumber = String.format(apiModel.providerId,"%04d").toInt()
            // A null melnoVia list and an empty one both count as no preorder meal available.
            val isPreorderMealAvailable = !apiModel.melnoVia.isNullOrEmpty()

            return SpecialRequestsFlightSegmentItem(originIataCode, destinationIataCode, segmentNumber, isPreorderMealAvailable)
        }
    }
}
