/*
 * Converts a BookingDetailsModel to and from a Bundle under private string keys, so the booking
 * can travel in an Intent extra. The date-time is written as ISO local text and parsed back from
 * it.
 */
package galvetix

import android.os.Bundle
import androidx.core.os.bundleOf
import reminder.BookingDetailsModel
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

private const val DEPARTURE_TIMESTAMP = "DEPARTURE_TIMESTAMP"
private const val ORIGIN_IATA_CODE = "ORIGIN_IATA_CODE"
private const val FLIGHT_NUMBER = "FLIGHT_NUMBER"
private const val PNR = "PNR"
private const val LAST_NAME = "LAST_NAME"
private const val DEPARTURE_DATE_TIME = "DEPARTURE_DATE_TIME"

fun BookingDetailsModel.toBundle() = bundleOf(
    DEPARTURE_TIMESTAMP to departureTimestamp,
    DEPARTURE_DATE_TIME to departureDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME),
    ORIGIN_IATA_CODE to originIataCode,
    FLIGHT_NUMBER to flightNumber,
    PNR to pnr,
    LAST_NAME to lastName,
)

/**
 * Reading is strict: a missing string key throws IllegalArgumentException naming that key, and a
 * missing date-time makes parsing fail; only a missing timestamp falls back to 0.
 */
fun Bundle.fromBundle() = BookingDetailsModel(
    departureTimestamp = getLong(DEPARTURE_TIMESTAMP, 0L),
    departureDateTime = LocalDateTime.parse(this.getString(DEPARTURE_DATE_TIME)),
    originIataCode = getRequiredString(ORIGIN_IATA_CODE),
    flightNumber = getRequiredString(FLIGHT_NUMBER),
    pnr = getRequiredString(PNR),
    lastName = getRequiredString(LAST_NAME),
)

private fun Bundle.getRequiredString(key: String) =
    requireNotNull(getString(key)) { "Key $key not present in $this" }
