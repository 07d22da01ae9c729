package pl.droidsonroids.quatavel.feature.mmb.specialrequests

import V1.a_2
import V1.y_2
import pl.droidsonroids.quatavel.R

abstract class MmbSpecialRequestsFragmentDirections {
  companion object {
    /**
     * This takes no arguments, so the action id alone defines the navigation.
     */
    public fun toMmbMelnoViaFragment(): y_2 =
        a_2(R.id.action_mmbSpecialRequestsFragment_to_mmbMelnoViaFragment)
  }
}
