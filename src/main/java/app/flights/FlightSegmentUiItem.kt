/*
 * Holds the display values for one flight segment; the fields are non-null strings except the logo
 * resource id, and the nullable cabin info and calendar URI.
 */
package app.flights

import app.flights.booking.CabinInfo

data class FlightSegmentUiItem(
    val date: String,
    val departureHour: String,
    val originAirportIataCode: String,
    val originAirportName: String,
    val arrivalHour: String,
    val destinationAirportIataCode: String,
    val destinationAirportName: String,
    val flightNumber: String,
    val terminal: String,
    val duration: String,
    val equipment: String,
    val carrierName: String,
    val carrierLogoResId: Int,
    val fareFamily: CabinInfo?,
    val calendarUri: String?
)
