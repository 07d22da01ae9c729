/*
 * Builds the reminder content text from a booking by passing flight number, origin IATA code,
 * short localized date, time and PNR, in that order, as format arguments to a string resource.
 */
package galvetix

import android.content.res.Resources
import app.di2.formatShortLocalized
import app.di2.formatTime
import pl.droidsonroids.gulfair.base.R
import reminder.BookingDetailsModel

class GalveTixTextFormatter(
    private val resources: Resources,
) {

    fun formatContentText(galveTix: BookingDetailsModel): String {
        val formattedDate = galveTix.departureDateTime.toLocalDate().formatShortLocalized()
        val formattedTime = galveTix.departureDateTime.toLocalTime().formatTime()
        return resources.getString(
            R.string.leg_reminder_notification_content_text,
            galveTix.flightNumber,
            galveTix.originIataCode,
            formattedDate,
            formattedTime,
            galveTix.pnr,
        )
    }
}
