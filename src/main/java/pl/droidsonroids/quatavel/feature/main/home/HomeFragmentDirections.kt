/*
 * Builds navigation directions that leave the home fragment: one to the menu with no arguments,
 * and one to country selection that carries a boolean argument.
 */
package pl.droidsonroids.quatavel.feature.main.home

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.droidsonroids.quatavel.R

abstract class HomeFragmentDirections private constructor() {
    /**
     * As a data class, two instances with the same flag are equal, and a new Bundle is built on
     * each read of arguments.
     */
    private data class ActionHomeFragmentToHomeCountrySelectionFragment(
        val isIninitalization: Boolean
    ) : NavDirections {
        override val actionId = R.id.action_homeFragment_toHomeCountrySelectionFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key stays "isInitialization" whatever the property is named, so renaming the
                // property leaves the passed argument name unchanged.
                result.putBoolean("isInitialization", this.isIninitalization)
                return result
            }
    }

    companion object {
        fun toHomeCountrySelection(isInitialization: Boolean): NavDirections =
            ActionHomeFragmentToHomeCountrySelectionFragment(isInitialization)

        fun toMenuFragment(): NavDirections =
            ActionOnlyNavDirections(actionId = R.id.action_homeFragment_to_menuFragment)
    }
}
