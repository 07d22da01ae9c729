/*
 * Builds the navigation action for the shared web view destination, passing its four arguments
 * unchanged to the booking graph's generated directions.
 */
package pl.droidsonroids.quatavel.feature.main.privovik

import androidx.navigation.NavDirections
import app.di2.BookingNavigationDirections
import pl.droidsonroids.quatavel.domain.booking.payment.model.init.BenefitEnrollment

/**
 * The private constructor and abstract modifier leave the companion factory as the only usable
 * entry point.
 */
abstract class PrivoVikProfileDirections private constructor() {
    companion object DirectionsFactory {
        fun createEnrollmentAction(
            benefitEnrollment: BenefitEnrollment?,
            url: String,
            showIntroduction: Boolean,
            isFromMore: Boolean,
        ): NavDirections =
            BookingNavigationDirections.webViewAction(benefitEnrollment, url, showIntroduction, isFromMore)
    }
}
