/*
 * Builds the NavDirections used to move between booking screens, each with a fixed action id and
 * its arguments. Callers go through the companion's factory functions, because the concrete action
 * classes are private. Every call returns a new value typed only as NavDirections. Each action
 * class writes its constructor values into a new Bundle every time arguments is read, using fixed
 * string keys that the receiving side must read under the same names.
 */
package app.di2

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import android.os.Bundle
import android.os.Parcelable

import java.io.Serializable

import pl.droidsonroids.quatavel.R
import pl.droidsonroids.quatavel.domain.booking.payment.model.init.BenefitEnrollment

/**
 * Navigation actions together with the arguments they pass to their destinations.
 */
sealed class BookingNavigationDirections {

    /**
     * Because the companion is named, the factories are called as
     * BookingNavigationDirections.loginAction(...) and so on.
     */
    companion object NavigationActions {

        /**
         * The Int is passed through unchanged and is not checked against any range.
         */
        fun loginAction(
            loginOrUnlockScreenTypeOrdinal: Int
        ): NavDirections = LoginNavigationAction(loginOrUnlockScreenTypeOrdinal)

        fun mmbContactDetailsAction(
            isForced: Boolean
        ): NavDirections = MmbContactDetailsNavigationAction(isForced)

        /**
         * Every parameter has a default, so webViewAction() gives a null enrollment and url, and
         * both flags false.
         */
        fun webViewAction(
            enrollment: BenefitEnrollment? = null,
            url: String? = null,
            isSso: Boolean = false,
            hasNavigationBar: Boolean = false
        ): NavDirections = WebViewNavigationAction(enrollment, url, isSso, hasNavigationBar)

        fun mmbMainAction(
            shouldRefreshPnr: Boolean = false
        ): NavDirections = MmbMainNavigationAction(shouldRefreshPnr)

        /**
         * Carries no arguments, because ActionOnlyNavDirections supplies an empty Bundle.
         */
        fun homeAction(): NavDirections = ActionOnlyNavDirections(R.id.action_to_homeFragment)

    }

    /**
     * As a data class, two instances with the same isForced are equal, and toString is overridden
     * to show the action name.
     */
    private data class MmbContactDetailsNavigationAction(
        private val isForced: Boolean
    ) : NavDirections {
        override val actionId = R.id.action_to_mmbContactDetailsFragment
        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putBoolean("isForced", isForced)
            return bundle
        }
        override fun toString() = "ActionToMmbContactDetailsFragment(isForced=$isForced)"
    }

    private data class LoginNavigationAction(
        private val loginOrUnlockScreenType: Int
    ) : NavDirections {
        override val actionId = R.id.action_to_loginFragment
        /**
         * The field is named loginOrUnlockScreenType, but the key and toString both use
         * loginOrUnlockScreenTypeOrdinal.
         */
        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putInt("loginOrUnlockScreenTypeOrdinal", loginOrUnlockScreenType)
            return bundle
        }
        override fun toString() =
            "ActionToLoginFragment(loginOrUnlockScreenTypeOrdinal=$loginOrUnlockScreenType)"
    }

    private data class WebViewNavigationAction(
        private val enrollment: BenefitEnrollment?,
        private val url: String?,
        private val isSso: Boolean,
        private val hasNavigationBar: Boolean
    ) : NavDirections {
        override val actionId = R.id.action_to_webViewFragment
        override val arguments: Bundle get() {
            val bundle = Bundle()
            // The enrollment is stored the way its type supports: as Parcelable first, else as Serializable
            if (Parcelable::class.java.isAssignableFrom(BenefitEnrollment::class.java)) {
                bundle.putParcelable("enrollment", enrollment as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(BenefitEnrollment::class.java)) {
                bundle.putSerializable("enrollment", enrollment as Serializable?)
            }
            // url may be null, in which case the key is present with a null value.
            bundle.putString("url", url)
            bundle.putBoolean("isSso", isSso)
            bundle.putBoolean("hasNavigationBar", hasNavigationBar)
            return bundle
        }
        override fun toString() =
            "ActionToWebViewFragment(enrollment=$enrollment, url=$url, isSso=$isSso, hasNavigationBar=$hasNavigationBar)"
    }

    private data class MmbMainNavigationAction(private val shouldRefreshPnr: Boolean) :
        NavDirections {

        override val actionId = R.id.action_to_mmbMainFragment
        override val arguments: Bundle get() {
            val bundle = Bundle()
            bundle.putBoolean("shouldRefreshPnr", shouldRefreshPnr)
            return bundle
        }
        override fun toString() = "ActionToMmbMainFragment(shouldRefreshPnr=$shouldRefreshPnr)"
    }
}
