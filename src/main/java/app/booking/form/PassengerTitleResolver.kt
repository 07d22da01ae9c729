/*
 * Maps a title code to its name by index in parallel code and name arrays; unknown codes are
 * returned unchanged.
 */
package app.booking.form

import android.content.res.Resources
import pl.droidsonroids.quatavel.base.R

class PassengerTitleResolver(private val resources: Resources) {

    private val titleCodes = resources.getStringArray(R.array.booking_step_passenger_title_codes)

    private val titleNames: Array<String>
        get() {
            // Re-read from resources on each access, unlike the codes.
            return resources.getStringArray(R.array.booking_step_passenger_title_names)
        }

    fun getTitleText(titleCode: String): String {
        val position = titleCodes.indexOf(titleCode)

        return if (position >= 0) titleNames[position] else titleCode
    }
}
