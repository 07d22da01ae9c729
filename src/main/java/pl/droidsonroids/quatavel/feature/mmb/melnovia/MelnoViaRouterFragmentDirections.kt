/*
 * Builds the navigation action from the router screen to the main screen. The companion factory
 * wraps the refresh flag in a private NavDirections, and that class's arguments getter packs the
 * flag into a new Bundle on each read.
 */
package pl.droidsonroids.quatavel.feature.mmb.melnovia

import androidx.navigation.NavDirections
import android.os.Bundle
import pl.droidsonroids.quatavel.R

abstract class MelnoViaRouterFragmentDirections private constructor() {
    private data class MmbMelnoViaRouterFragmentToMmbMainFragment(
        val shouldRefreshPnr: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.mmbMelnoViaRouterFragment_to_mmbMainFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("shouldRefreshPnr", this.shouldRefreshPnr)
                return result
            }
    }

    companion object {
        /**
         * The flag defaults to false, so a call with no arguments still puts shouldRefreshPnr into
         * the Bundle, set to false.
         */
        fun toMmbMainFragment(shouldRefreshPnr: Boolean = false): NavDirections =
            MmbMelnoViaRouterFragmentToMmbMainFragment(shouldRefreshPnr)
    }
}
