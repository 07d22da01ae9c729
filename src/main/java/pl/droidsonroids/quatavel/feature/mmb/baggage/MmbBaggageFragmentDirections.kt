/*
 * Builds the navigation requests that lead away from the baggage screen: a plain action to extra
 * baggage, and two actions that carry an argument, one to the main booking screen and one to an
 * error dialog. Callers use only the companion's factory methods. Each private class pairs a fixed
 * action id with a Bundle, and compares by its single argument, so requests with equal arguments
 * count as equal.
 */
package pl.droidsonroids.quatavel.feature.mmb.baggage

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.droidsonroids.quatavel.R

/**
 * These actions represent possible ways to navigate out from this fragment.
 * Sometimes, actions contain arguments that we need to pass along when navigating.
 */
abstract class MmbBaggageFragmentDirections {
    /**
     * Carries one flag under the key shouldRefreshPnr. Equality and hash use only that flag, so
     * two requests with the same value are interchangeable.
     */
    private class ToMmbMainAction(
        private val shouldRefreshPnr: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_mmbBaggageFragment_to_mmbMainFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("shouldRefreshPnr", shouldRefreshPnr)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToMmbMainAction) return false
            return shouldRefreshPnr == other.shouldRefreshPnr
        }

        override fun hashCode(): Int {
            return shouldRefreshPnr.hashCode()
        }

        override fun toString(): String {
            return "ActionMmbBaggageFragmentToMmbMainFragment(shouldRefreshPnr=$shouldRefreshPnr)"
        }
    }

    /**
     * Passes a string resource id rather than resolved text, stored under errorTextRes. Equality
     * rests on that id alone.
     */
    private class ToErrorDialogAction(
        @StringRes
        private val errorTextRes: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_mmbBaggageFragment_to_errorDialogFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("errorTextRes", errorTextRes)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToErrorDialogAction) return false
            return errorTextRes == other.errorTextRes
        }

        override fun hashCode(): Int {
            return errorTextRes.hashCode()
        }

        override fun toString(): String {
            return "ActionMmbBaggageFragmentToErrorDialogFragment(errorTextRes=$errorTextRes)"
        }
    }

    companion object Actions {
        /**
         * This action has no arguments, so the library's ActionOnlyNavDirections is enough and
         * needs no custom class.
         */
        fun toExtraBaggage(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_mmbBaggageFragment_to_mmbExtraBaggageFragment)
        }

        fun toMmbMain(shouldRefreshPnr: Boolean): NavDirections {
            return ToMmbMainAction(shouldRefreshPnr)
        }

        fun toErrorDialog(@StringRes errorTextRes: Int): NavDirections {
            return ToErrorDialogAction(errorTextRes)
        }
    }
}
