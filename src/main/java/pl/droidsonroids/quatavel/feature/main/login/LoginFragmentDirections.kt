/*
 * Supplies the NavDirections the login screen navigates with. The home, trips and profile routes
 * are bare action IDs with no arguments, while the section and benefit-enrollment routes delegate
 * to BookingNavigationDirections, so those actions and their argument handling live in that shared
 * class.
 */
package pl.droidsonroids.quatavel.feature.main.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di2.BookingNavigationDirections
import pl.droidsonroids.quatavel.R
import pl.droidsonroids.quatavel.domain.booking.payment.model.init.BenefitEnrollment

abstract class LoginFragmentDirections {
    companion object Actions {
        /**
         * ActionOnlyNavDirections carries an empty argument bundle.
         */
        fun toPrivovikProfile(): NavDirections = ActionOnlyNavDirections(R.id.action_loginFragment_to_privovikProfileFragment)
        fun toHome(): NavDirections = ActionOnlyNavDirections(R.id.action_loginFragment_to_homeFragment)
        fun toTrips(): NavDirections = ActionOnlyNavDirections(R.id.action_loginFragment_to_tripsFragment)
        fun toScreenById(section: Int): NavDirections = BookingNavigationDirections.loginAction(section)
        fun toBenefitEnrollment(enrollment: BenefitEnrollment?, tripMode: String?, isAddingBenefit: Boolean, isAuthenticated: Boolean): NavDirections =
            BookingNavigationDirections.webViewAction(enrollment, tripMode, isAddingBenefit, isAuthenticated)
    }
}
