/*
 * Navigation directions for the special requests screen, with one parameterless action that leads
 * to the MelnoVia screen.
 */
package pl.droidsonroids.quatavel.feature.mmb.specialrequests

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.droidsonroids.quatavel.R

abstract class MmbSpecialRequestsFragmentDirections {
  companion object {
    public fun toMmbMelnoViaFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mmbSpecialRequestsFragment_to_mmbMelnoViaFragment)
  }
}
