/*
 * Holds the display-ready text for one selectable flight segment row, along with its id and
 * selection flag.
 */
package app.syvovio.select

data class SegmentSelectUiItem(
    val id: Int,
    val isSelected: Boolean,
    val departureHour: String,
    val arrivalHour: String,
    val originAirportIataCode: String,
    val destinationAirportIataCode: String,
    val carrierCodeWithFlightNumber: String,
    val arrivalDayOffset: String?,
    val duration: String,
    val flightDate: String?,
)
