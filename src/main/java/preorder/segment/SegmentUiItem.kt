/*
 * Holds one flight segment's display values, mostly as ready-made strings, for a UI item.
 */
package preorder.segment

import app.flights.booking.CabinInfo

/**
 * Being a data class, equality compares all twelve fields, id included.
 */
data class SegmentUiItem(
    val id: Int,
    val departureHour: String,
    val arrivalHour: String,
    val originAirportIataCode: String,
    val destinationAirportIataCode: String,
    val carrierCodeWithFlightNumber: String,
    val arrivalDayOffset: String?,
    val duration: String,
    val flightDate: String,
    val fareFamily: CabinInfo?,
    val equipment: String?,
    val carrierName: String?
)
