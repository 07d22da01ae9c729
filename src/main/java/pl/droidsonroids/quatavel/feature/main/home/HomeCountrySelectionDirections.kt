/*
 * Holds a factory for the navigation action from home country selection to country search; the
 * private constructor leaves only the companion usable.
 */
package pl.droidsonroids.quatavel.feature.main.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.droidsonroids.quatavel.R

abstract class HomeCountrySelectionDirections private constructor() {
    companion object {
        fun toHomeCountrySearchFragment(): NavDirections =
            ActionOnlyNavDirections(actionId = R.id.action_homeCountrySelectionFragment_toHomeCountrySearchFragment)
    }
}
