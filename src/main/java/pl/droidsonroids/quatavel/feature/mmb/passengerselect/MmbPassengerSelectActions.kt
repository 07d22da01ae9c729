/*
 * Supplies the three argument-free actions that leave the passenger selection destination, one for
 * each screen a selection can lead to. Callers reach them through the named companion without
 * creating an instance.
 */
package pl.droidsonroids.quatavel.feature.mmb.passengerselect

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.droidsonroids.quatavel.R

internal abstract class MmbPassengerSelectActions {

    companion object PassengerSelectActionFactory {

        fun specialRequestsAction(): NavDirections = ActionOnlyNavDirections(
            R.id.action_mmbPassengerSelectFragment_to_mmbSpecialRequestsFragment
        )

        fun privovikAction(): NavDirections = ActionOnlyNavDirections(
            R.id.action_mmbPassengerSelectFragment_to_mmbPrivovikFragment
        )

        fun passportInfoAction(): NavDirections = ActionOnlyNavDirections(
            R.id.action_mmbPassengerSelectFragment_to_mmbPassportInfoFragment
        )
    }
}
