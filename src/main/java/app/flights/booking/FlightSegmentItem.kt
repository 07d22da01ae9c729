/*
 * Holds a LegHeaderItem together with the booking's PNR and last name. map turns these into the
 * home card's ElvaNoUiItem: times and dates go through formatTime and formatDayMonth, while
 * duration and stop count go through the FlightDurationFormatter passed in.
 */
package app.flights.booking

import android.os.Parcelable
import app.booking.form.FlightDurationFormatter
import app.di2.formatDayMonth
import app.di2.formatTime
import app.flight.ElvaNoUiItem
import app.flight.MmbCredentialsItem
import kotlinx.parcelize.Parcelize

/**
 * The next booked flight as stored on the device: its leg and the PNR and last name that open
 * the booking.
 */
@Parcelize
data class FlightSegmentItem(
    val legHeader: LegHeaderItem,
    val pnr: String,
    val lastName: String,
) : Parcelable {

    /**
     * The upcoming-flight card of the home screen. The arrival date is the departure date moved by
     * the arrival day offset; a direct flight shows no stop count.
     */
    fun map(formatter: FlightDurationFormatter): ElvaNoUiItem = with(legHeader) {
        // Example: with arrivalDayOffset 1, the arrival date is the day after the departure date,
        // and an offset of 0 repeats the departure date. The arrival time is formatted as it is,
        // with no day shift.
        ElvaNoUiItem(
            originAirportIataCode = originAirportIataCode,
            departureTime = departureTime.formatTime(),
            departureDate = departureDate.formatDayMonth(),
            destinationAirportIataCode = destinationAirportIataCode,
            arrivalTime = arrivalTime.formatTime(),
            arrivalDate = departureDate.plusDays(arrivalDayOffset).formatDayMonth(),
            duration = formatter.formatDuration(durationHours, durationMinutes),
            numberOfStops = if (isDirect) null else formatter.formatStopCount(stopCount),
            mmbCredentials = MmbCredentialsItem(pnr = pnr, lastName = lastName),
        )
    }
}
