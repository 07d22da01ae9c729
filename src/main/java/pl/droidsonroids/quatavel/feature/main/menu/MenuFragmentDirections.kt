/*
 * Builds the NavDirections the menu screen navigates with. Home-country selection uses a private
 * NavDirections that packs its one flag into a Bundle, the galdaNor route is a bare action ID, and
 * benefit enrollment is delegated to BookingNavigationDirections.
 */
package pl.droidsonroids.quatavel.feature.main.menu

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import android.os.Bundle
import app.di2.BookingNavigationDirections
import pl.droidsonroids.quatavel.R
import pl.droidsonroids.quatavel.domain.booking.payment.model.init.BenefitEnrollment

abstract class MenuFragmentDirections {
    /**
     * Private, so the only way to get one is through toHomeCountrySelection.
     */
    private data class ActionMenuFragmentToHomeCountrySelectionFragment(
        private val isIninitalization: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_menuFragment_toHomeCountrySelectionFragment

        /**
         * A new Bundle is built on every read, and the destination finds the flag under the key
         * isInitialization.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("isInitialization", isIninitalization)
            return result
        }
    }

    companion object Actions {
        fun toHomeCountrySelection(isInitialization: Boolean): NavDirections = ActionMenuFragmentToHomeCountrySelectionFragment(isInitialization)
        fun toGaldaNor(): NavDirections = ActionOnlyNavDirections(R.id.action_menuFragment_to_galdaNorFragment)
        fun toBenefitEnrollment(enrollment: BenefitEnrollment?, tripMode: String?, isAddingBenefit: Boolean, isAuthenticated: Boolean): NavDirections =
            BookingNavigationDirections.webViewAction(enrollment, tripMode, isAddingBenefit, isAuthenticated)
    }
}
