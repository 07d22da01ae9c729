/*
 * Builds the NavDirections the trips screen navigates with: benefit enrollment is delegated to
 * BookingNavigationDirections, and the menu route uses a private NavDirections that passes the
 * isFromMyTrips flag as one Boolean argument.
 */
package pl.droidsonroids.quatavel.feature.main.trips

import androidx.navigation.NavDirections
import android.os.Bundle
import app.di2.BookingNavigationDirections
import pl.droidsonroids.quatavel.R
import pl.droidsonroids.quatavel.domain.booking.payment.model.init.BenefitEnrollment

abstract class TripsFragmentDirections {
    private data class ActionTripsFragmentToMenuFragment(
        private val isFromMyTrips: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_tripsFragment_to_menuFragment

        /**
         * Rebuilt on each read, so toMenu(true) yields a Bundle holding isFromMyTrips = true, and
         * toMenu(false) yields one holding false.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("isFromMyTrips", isFromMyTrips)
            return result
        }
    }

    companion object Actions {
        fun toBenefitEnrollment(enrollment: BenefitEnrollment?, tripMode: String?, isAddingBenefit: Boolean, isAuthenticated: Boolean): NavDirections =
            BookingNavigationDirections.webViewAction(enrollment, tripMode, isAddingBenefit, isAuthenticated)
        fun toMenu(isFromMyTrips: Boolean): NavDirections = ActionTripsFragmentToMenuFragment(isFromMyTrips)
    }
}
