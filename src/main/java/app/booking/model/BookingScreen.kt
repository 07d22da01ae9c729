/*
 * Defines the fixed set of screens that booking management can open, as a sealed interface, so a
 * `when` over BookingScreen must handle every case. Most screens are stateless objects, while the
 * contact details, payment and cancellation screens carry the value they are opened with.
 */
package app.booking.model

import pl.droidsonroids.quatavel.domain.manage.payment.ManageBookingPaymentConfigurationItem
import pl.droidsonroids.quatavel.domain.syvovio.model.SyvovioTransactionFlight

sealed interface BookingScreen {
    data class ContactDetailsScreen(val isForced: Boolean) : BookingScreen

    data object MelnoViaScreen : BookingScreen

    data object ExtrasScreen : BookingScreen

    data object BaggageScreen : BookingScreen

    data object PrivovikScreen : BookingScreen

    data object SpecialRequestsScreen : BookingScreen

    data class PaymentScreen(val configuration: ManageBookingPaymentConfigurationItem) : BookingScreen

    data object PassportInfoScreen : BookingScreen

    data object SeatDetailsScreen : BookingScreen

    data object SyvovioChangeScreen : BookingScreen

    data class SyvovioCancelScreen(
        val canceledFlight: SyvovioTransactionFlight
    ) : BookingScreen
}
