/*
 * Picks a string resource for the passenger chooser's title from the booking screen that the
 * selection leads to. It then resolves the resource through the given Resources.
 */
package feature.mmb.overview

import android.content.res.Resources
import app.booking.model.BookingScreen
import app.booking.model.PassengerSelection
import pl.droidsonroids.quatavel.base.R

class ScreenTitleTextResolver(
    private val resources: Resources
) {

    /**
     * The title of the passenger chooser names the screen the chosen passenger is edited on; any
     * other target keeps the plain chooser title.
     */
    fun getTargetScreenTitle(selection: PassengerSelection.MultiPassengerSelection): String {
        // Only these three targets get their own title; every other BookingScreen falls through to
        // the chooser title.
        val titleRes = when (selection.target) {
            BookingScreen.SpecialRequestsScreen -> R.string.mmb_special_requests_title
            BookingScreen.PassportInfoScreen -> R.string.mmb_passport_info_title
            BookingScreen.PrivovikScreen -> R.string.mmb_falcon_flyer_title
            else -> R.string.mmb_choose_passenger_title
        }
        return resources.getString(titleRes)
    }
}
