/*
 * Provides an argument-free navigation action from the passenger phone screen to the country code
 * search dialog.
 */
package pl.droidsonroids.quatavel.feature.mmb.contactdetails

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.droidsonroids.quatavel.R

abstract class MmbPassengerPhoneFragmentDirections {
    companion object {
        fun createSearchAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mmbPassengerPhoneFragment_to_phoneCountryCodeSearchDialogFragment)
    }
}
