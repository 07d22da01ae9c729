/*
 * Navigation directions for leaving the confirmation screen. The companion factory wraps one
 * Boolean in a private NavDirections whose action id points at the main screen and whose Bundle
 * carries the flag under the key shouldRefreshPnr.
 */
package pl.droidsonroids.quatavel.feature.mmb.confirmation

import android.os.Bundle
import androidx.navigation.NavDirections
import pl.droidsonroids.quatavel.R

class MmbConfirmationFragmentDirections private constructor() {
    /**
     * Being a data class, two instances with the same flag compare equal.
     */
    private data class ActionMmbConfirmationFragmentToMmbMainFragment(
        private val shouldRefreshPnr: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_mmbConfirmationFragment_to_mmbMainFragment

        /**
         * Each access builds a new Bundle, so callers never share one instance.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("shouldRefreshPnr", this.shouldRefreshPnr)
                return result
            }
    }

    companion object {
        fun actionToMmbMainFragment(shouldRefreshPnr: Boolean): NavDirections =
                ActionMmbConfirmationFragmentToMmbMainFragment(shouldRefreshPnr)
    }
}
