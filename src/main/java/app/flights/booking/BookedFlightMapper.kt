/*
 * Converts booked flights between three shapes: a BookedFlight into a storable BookedFlightEntity,
 * and a stored entity into a BookingDetailsModel or a FlightSegmentItem. toEntity copies stored
 * values as they are, while both read methods parse the stored departure date and time with
 * parseBasicDate and parseTime, so saved values must be in a form those helpers accept. The class
 * keeps no state, and BookedFlightsRepository uses it on both the save and read paths.
 */
package app.flights.booking

import app.di2.parseBasicDate
import app.di2.parseTime
import reminder.BookingDetailsModel
import app.airport.BookedFlightEntity
import flights.BookedFlight

class BookedFlightMapper {
    /**
     * Field-for-field copy with no parsing or checks; each entity property takes the same-named
     * flight property.
     */
    fun toEntity(bookedFlight: BookedFlight): BookedFlightEntity = BookedFlightEntity(
        departureTimeStamp = bookedFlight.departureTimeStamp,
        departureTimeZone = bookedFlight.departureTimeZone,
        departureTime = bookedFlight.departureTime,
        arrivalTime = bookedFlight.arrivalTime,
        departureDate = bookedFlight.departureDate,
        arrivalDayOffset = bookedFlight.arrivalDayOffset,
        originAirportIataCode = bookedFlight.originAirportIataCode,
        destinationAirportIataCode = bookedFlight.destinationAirportIataCode,
        stopCount = bookedFlight.stopCount,
        isDirect = bookedFlight.isDirect,
        durationHours = bookedFlight.durationHours,
        durationMinutes = bookedFlight.durationMinutes,
        pnr = bookedFlight.pnr,
        flightNumber = bookedFlight.flightNumber,
        marketingCarrier = bookedFlight.marketingCarrier,
        lastName = bookedFlight.lastName
    )

    fun toBookedFlightItem(entity: BookedFlightEntity): BookingDetailsModel {
        val departureTimeStamp = entity.departureTimeStamp
        // Joins the separately stored date and time into a LocalDateTime; departureTimeZone is not
        // applied, so the result carries no offset.
        val departureDateTime = parseBasicDate(entity.departureDate)
            .atTime(parseTime(entity.departureTime))
        val originAirportCode = entity.originAirportIataCode
        val flightNumber = entity.flightNumber
        val pnr = entity.pnr
        val lastName = entity.lastName

        return BookingDetailsModel(
            departureTimestamp = departureTimeStamp,
            departureDateTime = departureDateTime,
            originIataCode = originAirportCode,
            flightNumber = flightNumber,
            pnr = pnr,
            lastName = lastName
        )
    }

    fun toSegmentItem(entity: BookedFlightEntity): FlightSegmentItem {
        // Carrier code and flight number are joined with no separator, so carrier "XY" and number
        // "123" give "XY123"; the departure timestamp and time zone are not carried into the
        // segment.
        return FlightSegmentItem(
            legHeader = LegHeaderItem(
                departureTime = parseTime(entity.departureTime),
                arrivalTime = parseTime(entity.arrivalTime),
                departureDate = parseBasicDate(entity.departureDate),
                arrivalDayOffset = entity.arrivalDayOffset,
                originAirportIataCode = entity.originAirportIataCode,
                destinationAirportIataCode = entity.destinationAirportIataCode,
                stopCount = entity.stopCount,
                carrierCodeWithFlightNumber = entity.marketingCarrier + entity.flightNumber,
                isDirect = entity.isDirect,
                durationHours = entity.durationHours,
                durationMinutes = entity.durationMinutes
            ),
            pnr = entity.pnr,
            lastName = entity.lastName
        )
    }
}
