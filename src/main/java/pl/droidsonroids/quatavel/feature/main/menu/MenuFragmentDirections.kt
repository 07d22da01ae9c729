package pl.droidsonroids.quatavel.feature.main.menu

import V1.a_2
import V1.y_2
import android.os.Bundle
import app.di2.BookingNavigationDirections
import pl.droidsonroids.quatavel.R
import pl.droidsonroids.quatavel.domain.booking.payment.model.init.BenefitEnrollment

abstract class MenuFragmentDirections {
    private data class ActionMenuFragmentToHomeCountrySelectionFragment(
        private val isIninitalization: Boolean
    ) : y_2 {
        override val actionId: Int = R.id.action_menuFragment_toHomeCountrySelectionFragment

        override fun b(): Bundle {
            val result = Bundle()
            // The destination must read the flag under this exact key, spelling included. Renaming
            // it here alone would make the flag go missing on arrival.
            result.putBoolean("isIninitalization", isIninitalization)
            return result
        }
    }

    companion object Actions {
        /**
         * The parameter name differs from the stored key. Only the key string reaches the
         * destination.
         */
        fun toHomeCountrySelection(isInitialization: Boolean): y_2 = ActionMenuFragmentToHomeCountrySelectionFragment(isInitialization)
        fun toGaldaNor(): y_2 = a_2(R.id.action_menuFragment_to_galdaNorFragment)
        fun toBenefitEnrollment(enrollment: BenefitEnrollment?, tripMode: String?, isAddingBenefit: Boolean, isAuthenticated: Boolean): y_2 =
            BookingNavigationDirections.toBenefitEnrollment(enrollment, tripMode, isAddingBenefit, isAuthenticated)
    }
}
