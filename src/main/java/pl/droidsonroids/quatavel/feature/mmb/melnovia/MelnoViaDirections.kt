/*
 * Supplies the argument-free navigation action that leads from this feature's screen to the trips
 * screen.
 */
package pl.droidsonroids.quatavel.feature.mmb.melnovia

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.droidsonroids.quatavel.R

abstract class MelnoViaDirections {
    companion object Actions {
        fun toTripsAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mmbMelnoViaFragment_to_tripsFragment)
    }
}
