/*
 * Builds localized flight texts from string resources: a duration from hours and minutes, and a
 * plural phrase from a stop count.
 */
package app.booking.form

import android.content.res.Resources
import pl.droidsonroids.quatavel.base.R

class FlightDurationFormatter(
    private val resources: Resources,
) {

    fun formatDuration(
        hours: Long,
        minutes: Long,
    ): String {
        return resources.getString(
            R.string.flight_duration_text,
            hours,
            minutes,
        )
    }

    /**
     * stopCount is passed twice: once to choose the plural form and once as the format argument.
     */
    fun formatStopCount(stopCount: Int): String {
        return resources.getQuantityString(
            R.plurals.flight_card_stop_count,
            stopCount,
            stopCount,
        )
    }
}
