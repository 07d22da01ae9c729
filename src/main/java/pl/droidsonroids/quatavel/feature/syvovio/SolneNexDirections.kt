/*
 * Builds the navigation action from the SolneNex screen to the MMB main screen, carrying one
 * shouldRefreshPnr flag. The private action class can be created only through the companion
 * factory. It compares, hashes and prints by that flag alone, so two actions with the same flag
 * are equal.
 */
package pl.droidsonroids.quatavel.feature.syvovio

import android.os.Bundle
import androidx.navigation.NavDirections
import pl.droidsonroids.quatavel.R

abstract class SolneNexDirections {

    @Suppress("SpellCheckingInspection")
    private class ToMmbMainAction(
        private val shouldRefreshPnr: Boolean,
    ) : NavDirections {

        override val actionId = R.id.action_solneNexFragment_to_mmbMainFragment

        override val arguments: Bundle
            get() {
                // A fresh Bundle is built on every read of arguments, holding only the flag under
                // the key "shouldRefreshPnr".
                val result = Bundle()
                result.putBoolean("shouldRefreshPnr", shouldRefreshPnr)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToMmbMainAction) return false

            if (shouldRefreshPnr != other.shouldRefreshPnr) return false

            return true
        }

        override fun hashCode(): Int {
            return shouldRefreshPnr.hashCode()
        }

        override fun toString() = "ActionSolneNexFragmentToMmbMainFragment(shouldRefreshPnr=${shouldRefreshPnr})"
    }

    companion object {
        @Suppress("SpellCheckingInspection")
        fun toMmbMainAction(shouldRefreshPnr: Boolean): NavDirections =
            ToMmbMainAction(
                shouldRefreshPnr = shouldRefreshPnr
            )
    }
}
