/*
 * Converts one API flight segment into a display model, giving every field a usable value: times
 * are parsed, a missing duration becomes zero, a missing equipment code becomes an empty string
 * and missing meal lists become empty. Airport names and the calendar link are passed in by the
 * caller, while every other field is read from the segment itself.
 */
package app.booking.model

import app.di2.parseDateTime
import app.flights.booking.CabinInfo
import booking2.FlightSegment
import java.time.Duration
import java.time.LocalDateTime

data class FlightSegmentItem(
    val departureDate: LocalDateTime,
    val arrivalDate: LocalDateTime,
    val originAirportIataCode: String?,
    val originAirportName: String?,
    val destinationAirportIataCode: String?,
    val destinationAirportName: String?,
    val terminalCode: String?,
    val duration: Duration,
    val equipmentCode: String,
    val carrierCode: String,
    val flightNumber: String,
    val fareFamily: CabinInfo?,
    val calendarUri: String?,
    val segmentNumber: Int,
    val standardMeals: List<StandardMealItem>,
    val melnoVia: List<PreorderMealItem>
) {
    companion object FlightSegmentItemFactory {
        
        fun fromApiModel(
            apiModel: FlightSegment,
            originAirportName: String?,
            destinationAirportName: String?,
            calendarUri: String?
        ): FlightSegmentItem {
            val departureDate = parseDateTime(apiModel.departureTime)
            val arrivalDate = parseDateTime(apiModel.arrivalTime)
            val originAirportIataCode = apiModel.origin
            val destinationAirportIataCode = apiModel.destination
            val terminalCode = apiModel.departureTerminal
            // The duration is read as whole seconds, so 5400 gives one hour thirty minutes; a null
            // duration gives Duration.ZERO.
            val duration = Duration.ofSeconds(apiModel.duration?.toLong() ?: 0L)
            val equipmentCode = apiModel.equipmentCode ?: ""
            // The carrier code comes from the operating carrier, but the flight number below is
            // built from the marketing carrier.
            val carrierCode = apiModel.operatingCarrier
            // The flight number joins the marketing carrier and the number, so "XY" and "123" give
            // "XY123".
            val flightNumber = apiModel.marketingCarrier + apiModel.flightNumber
            val fareFamily = apiModel.fareFamilyCode?.let { CabinInfo.fromCode(it) }
            val segmentNumber = apiModel.providerId.toInt()
            // Missing meal lists become empty lists, so callers never need to check these two
            // fields for null.
            val standardMeals = apiModel.standardMeals?.map { StandardMealItem.fromApiModel(it) } ?: emptyList()
            val melnoVia = apiModel.melnoVia?.map { PreorderMealItem.fromApiModel(it) } ?: emptyList()

            return FlightSegmentItem(
                departureDate, arrivalDate, originAirportIataCode, originAirportName,
                destinationAirportIataCode, destinationAirportName, terminalCode,
                duration, equipmentCode, carrierCode, flightNumber, fareFamily,
                calendarUri, segmentNumber, standardMeals, melnoVia
            )
        }
    }
}
