package pl.droidsonroids.quatavel.feature.main.login

import V1.a_2
import V1.y_2
import app.di2.BookingNavigationDirections
import pl.droidsonroids.quatavel.R
import pl.droidsonroids.quatavel.domain.booking.payment.model.init.BenefitEnrollment

abstract class LoginFragmentDirections {
    companion object Actions {
        fun toPrivovikProfile(): y_2 = a_2(R.id.action_loginFragment_to_privovikProfileFragment)
        fun toHome(): y_2 = a_2(R.id.action_loginFragment_to_homeFragment)
        fun toTrips(): y_2 = a_2(R.id.action_loginFragment_to_tripsFragment)
        /**
         * Screen-by-id and benefit-enrollment actions delegate to BookingNavigationDirections, so
         * the login, menu and trips fragments share one definition of each.
         */
        fun toScreenById(section: Int): y_2 = BookingNavigationDirections.toScreenById(section)
        fun toBenefitEnrollment(enrollment: BenefitEnrollment?, tripMode: String?, isAddingBenefit: Boolean, isAuthenticated: Boolean): y_2 =
            BookingNavigationDirections.toBenefitEnrollment(enrollment, tripMode, isAddingBenefit, isAuthenticated)
    }
}
