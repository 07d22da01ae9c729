/*
 * Defines the three navigation actions that leave the booking search screen. One goes to an error
 * dialog and carries a string resource id, one goes to contact details and carries an isForced
 * flag, and one goes to the main screen and carries a refresh flag. Each private data class pairs
 * a fixed action id with a getter that builds a new Bundle, and the companion factories are the
 * only way to create these classes.
 */
package pl.droidsonroids.quatavel.feature.mmb.search

import androidx.navigation.NavDirections
import android.os.Bundle
import androidx.annotation.StringRes
import pl.droidsonroids.quatavel.R

abstract class GaldaNorFragmentDirections private constructor() {
    private data class ActionGaldaNorFragmentToErrorDialogFragment(
        @param:StringRes val errorTextRes: Int,
    ) : NavDirections {
        override val actionId: Int = R.id.action_galdaNorFragment_to_errorDialogFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The resource id is stored as a plain Int under the key errorTextRes.
                result.putInt("errorTextRes", this.errorTextRes)
                return result
            }
    }

    private data class ActionGaldaNorFragmentToMmbContactDetailsFragment(
        val isForced: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_galdaNorFragment_to_mmbContactDetailsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isForced", this.isForced)
                return result
            }
    }

    private data class ActionGaldaNorFragmentToMmbMainFragment(
        val shouldRefreshPnr: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_galdaNorFragment_to_mmbMainFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("shouldRefreshPnr", this.shouldRefreshPnr)
                return result
            }
    }

    companion object {
        fun actionToErrorDialogFragment(@StringRes errorTextRes: Int): NavDirections =
            ActionGaldaNorFragmentToErrorDialogFragment(errorTextRes)

        /**
         * This factory has no default value, so each caller has to choose the flag explicitly.
         */
        fun actionToContactDetailsFragment(isForced: Boolean): NavDirections =
            ActionGaldaNorFragmentToMmbContactDetailsFragment(isForced)

        /**
         * Defaults to false, the same default the router screen uses for its main-screen action,
         * and GaldaNorFragment calls it without arguments.
         */
        fun actionToMmbMainFragment(shouldRefreshPnr: Boolean = false): NavDirections =
            ActionGaldaNorFragmentToMmbMainFragment(shouldRefreshPnr)
    }
}
