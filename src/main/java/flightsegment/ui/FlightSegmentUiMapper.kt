/*
 * Converts a FlightSegmentItem into the display values of a FlightSegmentUiItem. Dates and times
 * are formatted, and missing airport codes, airport names and terminal fall back to the unknown
 * text. Duration, equipment and carrier names go through the injected formatter and resolver.
 */
package flightsegment.ui

import android.content.res.Resources
import app.booking.form.FlightDurationFormatter
import app.booking.model.FlightSegmentItem
import app.booking.ui.getEmblemResId
import app.di2.formatDayMonthYear
import app.di2.formatTime
import app.flights.FlightSegmentUiItem
import app.flights.text.FlightSegmentTextResolver
import pl.droidsonroids.gulfair.base.R
import java.time.Duration

class FlightSegmentUiMapper(
    private val flightSegmentTextResolver: FlightSegmentTextResolver,
    private val flightTextResolver: FlightDurationFormatter,
    private val resources: Resources
) {
    /**
     * flightNumber, fareFamily and calendarUri pass through unchanged.
     */
    fun toSegmentUiItem(flightSegmentItem: FlightSegmentItem): FlightSegmentUiItem {
        return with(flightSegmentItem) {
            // The date and the departure time both come from departureDate, and only the time part
            // of arrivalDate is used. A terminal code is placed into the terminal format string.
            FlightSegmentUiItem(
                date = departureDate.toLocalDate().formatDayMonthYear(),
                departureHour = departureDate.toLocalTime().formatTime(),
                arrivalHour = arrivalDate.toLocalTime().formatTime(),
                originAirportIataCode = originAirportIataCode ?: resources.getString(R.string.unknown_text_value),
                originAirportName = originAirportName ?: resources.getString(R.string.unknown_text_value),
                destinationAirportIataCode = destinationAirportIataCode
                    ?: resources.getString(R.string.unknown_text_value),
                destinationAirportName = destinationAirportName ?: resources.getString(R.string.unknown_text_value),
                flightNumber = flightNumber,
                terminal = terminalCode?.let { resources.getString(R.string.mmb_flight_segment_terminal_text, it) }
                    ?: resources.getString(R.string.unknown_text_value),
                // Whole hours plus the minutes left over
                duration = with(duration) {
                    // For 2 h 35 min, toHours() gives 2, and subtracting 2 hours leaves 35
                    // minutes. Any leftover seconds are dropped.
                    flightTextResolver.formatDuration(
                        hours = toHours(),
                        minutes = minus(Duration.ofHours(toHours())).toMinutes()
                    )
                },
                equipment = flightSegmentTextResolver.equipmentName(equipmentCode),
                carrierName = flightSegmentTextResolver.airlineName(carrierCode),
                carrierLogoResId = carrierCode.getEmblemResId(),
                fareFamily = fareFamily,
                calendarUri = calendarUri
            )
        }
    }
}
