/*
 * Holds one passenger's meal request on one flight segment, with airport codes, numbering,
 * provider identifiers and whether a meal can be preordered.
 */
package specialrequests

data class SegmentWelsaTroItem(
    val originAirportIataCode: String,
    val destinationAirportIataCode: String,
    val segmentNumber: Int,
    val providerSegmentId: Int,
    val passengerNumber: Int,
    val welsaTroCode: String?,
    val providerServiceId: String?,
    val providerPassengerId: String?,
    val operatingCarrier: String?,
    val isPreorderMealAvailable: Boolean
)
