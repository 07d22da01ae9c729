/*
 * Builds a selectable segment row from a flight segment. The times and date are formatted, missing
 * airport codes become empty, the duration is split into hours and leftover minutes, and the day
 * offset compares calendar dates.
 */
package segments.selection

import app.booking.form.FlightDurationFormatter
import app.booking.model.FlightSegmentItem
import app.di2.formatDayMonthYear
import app.di2.formatTime
import app.syvovio.select.SegmentSelectUiItem
import java.time.Duration
import java.time.temporal.ChronoUnit

class FlightSegmentUiMapper(
    private val flightTextResolver: FlightDurationFormatter
) {

    /**
     * The row id is the segment number, which the selection view model also uses as its selection
     * key.
     */
    fun map(flightSegmentItem: FlightSegmentItem, selected: Boolean) = SegmentSelectUiItem(
        id = flightSegmentItem.segmentNumber,
        isSelected = selected,
        departureHour = flightSegmentItem.departureDate.toLocalTime().formatTime(),
        arrivalHour = flightSegmentItem.arrivalDate.toLocalTime().formatTime(),
        originAirportIataCode = flightSegmentItem.originAirportIataCode.orEmpty(),
        destinationAirportIataCode = flightSegmentItem.destinationAirportIataCode.orEmpty(),
        carrierCodeWithFlightNumber = flightSegmentItem.flightNumber,
        duration = flightSegmentItem.run {
            // Whole hours come first, then the remainder: for 2h35m, toHours gives 2, and taking
            // away 2 hours leaves 35 minutes, so formatDuration gets (2, 35).
            flightTextResolver.formatDuration(
                duration.toHours(),
                duration.minus(Duration.ofHours(duration.toHours())).toMinutes()
            )
        },
        flightDate = flightSegmentItem.departureDate.toLocalDate().formatDayMonthYear(),
        arrivalDayOffset = ChronoUnit.DAYS.between(flightSegmentItem.departureDate.toLocalDate(), flightSegmentItem.arrivalDate.toLocalDate()).toString().let {
            // Counts calendar days, so 23:00 to 01:00 the next day gives "1", and a same-day
            // arrival null.
            if (it == "0") null
            else it
        }
    )


}
