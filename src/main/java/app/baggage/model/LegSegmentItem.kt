/*
 * Maps two API segment types into one parcelable flight-segment model through the companion's
 * factory functions. Each factory parses the departure and arrival strings with parseDateTime and
 * derives a calendar-day offset from their dates. It also joins the marketing carrier and flight
 * number into one string and turns a seconds count into a Duration. Neither factory sets
 * isAvailable or legId, so they keep their defaults of false and null.
 */
package app.baggage.model

import android.os.Parcelable
import app.di2.parseDateTime
import app.itinerary2.NewItinerarySegment
import kotlinx.parcelize.Parcelize
import syvovio.transaction.SyvovioTransactionSegment
import java.time.Duration
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/**
 * arrivalDayOffset counts calendar-date changes, not elapsed 24-hour spans: leaving 23:30 on the
 * 1st and landing 00:45 on the 2nd gives 1. It is negative if the arrival date falls before the
 * departure date.
 */
@Parcelize
/**
 * A Single flight connection within an Itinerary leg.
 */
data class LegSegmentItem(
    val id: Int,
    val departureTime: LocalDateTime,
    val arrivalTime: LocalDateTime,
    val arrivalDayOffset: Long,
    val originAirportIataCode: String,
    val destinationAirportIataCode: String,
    val carrierCodeWithFlightNumber: String,
    val flightDuration: Duration,
    val fareFamilyCode: String?,
    val operatingCarrier: String,
    val equipmentCode: String?,
    val isAvailable: Boolean = false,
    val legId: String? = null
) : Parcelable {

    /**
     * Because the companion is named, the factories can be called either as
     * LegSegmentItem.fromLegDto(...) or as LegSegmentItem.LegSegmentItemFactory.fromLegDto(...).
     */
    companion object LegSegmentItemFactory {

        /**
         * flightDuration comes from the API's seconds value, not from the two times; for example,
         * 5400 becomes 1 hour 30 minutes.
         */
        fun fromLegDto(apiModel: NewItinerarySegment): LegSegmentItem {
            // carrierCodeWithFlightNumber is a plain join with no separator, so "LH" and "400"
            // give "LH400".
            return LegSegmentItem(
                id = apiModel.id,
                departureTime = parseDateTime(apiModel.departureTime),
                arrivalTime = parseDateTime(apiModel.arrivalTime),
                arrivalDayOffset = ChronoUnit.DAYS.between(
                    parseDateTime(apiModel.departureTime).toLocalDate(),
                    parseDateTime(apiModel.arrivalTime).toLocalDate()
                ),
                originAirportIataCode = apiModel.origin,
                destinationAirportIataCode = apiModel.destination,
                carrierCodeWithFlightNumber = apiModel.marketingCarrier + apiModel.flightNumber,
                flightDuration = Duration.ofSeconds(apiModel.durationTime.toLong()),
                fareFamilyCode = apiModel.fareFamilyCode,
                operatingCarrier = apiModel.operatingCarrier,
                equipmentCode = apiModel.equipment,
            )
        }

        /**
         * Same mapping as fromLegDto, but for a SyvovioTransactionSegment, whose rawDurationTime
         * is converted to Long seconds.
         */
        fun fromLegV2Dto(apiModel: SyvovioTransactionSegment): LegSegmentItem {
            // This differs from fromLegDto only in reading rawDurationTime and equipmentCode, so
            // any change to one mapping has to be made in both.
            return LegSegmentItem(
                id = apiModel.id,
                departureTime = parseDateTime(apiModel.departureTime),
                arrivalTime = parseDateTime(apiModel.arrivalTime),
                arrivalDayOffset = ChronoUnit.DAYS.between(
                    parseDateTime(apiModel.departureTime).toLocalDate(),
                    parseDateTime(apiModel.arrivalTime).toLocalDate()
                ),
                originAirportIataCode = apiModel.origin,
                destinationAirportIataCode = apiModel.destination,
                carrierCodeWithFlightNumber = apiModel.marketingCarrier + apiModel.flightNumber,
                flightDuration = Duration.ofSeconds(apiModel.rawDurationTime.toLong()),
                fareFamilyCode = apiModel.fareFamilyCode,
                operatingCarrier = apiModel.operatingCarrier,
                equipmentCode = apiModel.equipmentCode,
            )
        }
    }
}
