package segments.selection

import app.booking.form.FlightDurationFormatter
import app.booking.model.FlightSegmentItem
import app.di2.formatDayMonthYear
import app.di2.formatTime
import app.syvovio.select.SegmentSelectUiItem
import java.time.Duration

class FlightSegmentUiMapper(
    private val flightTextResolver: FlightDurationFormatter
) {

    fun map(flightSegmentItem: FlightSegmentItem, selected: Boolean) = SegmentSelectUiItem(
        id = flightSegmentItem.segmentNumber,
        isSelected = selected,
        departureHour = flightSegmentItem.departureDate.toLocalTime().formatTime(),
        arrivalHour = flightSegmentItem.arrivalDate.toLocalTime().formatTime(),
        originAirportIataCode = flightSegmentItem.originAirportIataCode.orEmpty(),
        destinationAirportIataCode = flightSegmentItem.destinationAirportIataCode.orEmpty(),
        carrierCodeWithFlightNumber = flightSegmentItem.flightNumber,
        duration = flightSegmentItem.run {
            // Splits the duration into whole hours and leftover minutes. For example, 150 minutes
            // becomes 2 and 30.
            flightTextResolver.formatDuration(
                duration.toHours(),
                duration.minus(Duration.ofHours(duration.toHours())).toMinutes()
            )
        },
        flightDate = flightSegmentItem.departureDate.toLocalDate().formatDayMonthYear(),
        arrivalDayOffset = Duration.between(flightSegmentItem.departureDate, flightSegmentItem.arrivalDate).toDays().toString().let {
            // Counts elapsed 24-hour periods, not calendar days. So 23:00 to 01:00 gives null,
            // while 30 hours gives "1".
            if (it == "0") null
            else it
        }
    )


}
