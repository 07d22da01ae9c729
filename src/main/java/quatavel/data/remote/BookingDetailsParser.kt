/*
 * Parses a booked-flight JSON string with Gson and derives reminder booking details from it,
 * returning both as a pair.
 */
package quatavel.data.remote

import reminder.BookingDetailsModel
import com.google.gson.Gson
import flights.BookedFlight
import java.time.Instant
import java.time.ZoneId

class BookingDetailsParser(private val gson: Gson) {

    fun parseDetails(details: String): Pair<BookedFlight, BookingDetailsModel> {
        val flight = gson.fromJson(details, BookedFlight::class.java)

        // The departure timestamp is epoch milliseconds, converted to local time in the flight's
        // own zone. For example, 0 in "UTC" gives 1970-01-01T00:00. An unknown zone ID makes
        // ZoneId.of throw.
        val bookingDetails = BookingDetailsModel(
            departureTimestamp = flight.departureTimeStamp,
            departureDateTime = Instant.ofEpochMilli(flight.departureTimeStamp)
                .atZone(ZoneId.of(flight.departureTimeZone))
                .toLocalDateTime(),
            originIataCode = flight.originAirportIataCode,
            flightNumber = flight.flightNumber,
            pnr = flight.pnr,
            lastName = flight.lastName,
        )

        return flight to bookingDetails
    }
}
