/*
 * Turns a booked flight segment into a request item for looking up available flights, one item per
 * segment.
 */
package flight.item

import app.booking.model.FlightSegmentItem
import app.flights.booking.CabinClass
import java.time.LocalDate

data class SyvovioAvailableFlightRequestItem(
    val id: Int,
    val cabinClass: String,
    val originAirportIataCode: String,
    val departureDate: LocalDate,
    val destinationAirportIataCode: String
) {
    companion object {
        fun fromDomainItem(domainItem: FlightSegmentItem): SyvovioAvailableFlightRequestItem {
            return SyvovioAvailableFlightRequestItem(
                id = domainItem.segmentNumber,
                cabinClass = if (domainItem.fareFamily?.cabinClass == CabinClass.Economy)
                    "Economy"
                else
                    "Business",
                originAirportIataCode = domainItem.originAirportIataCode ?: "",
                departureDate = domainItem.departureDate.toLocalDate(),
                destinationAirportIataCode = domainItem.destinationAirportIataCode ?: "",
            )
        }
    }
}
