package app.home.usecase

import app.launcher.SuspendUseCase
import payment.form.MmbBookingService
import app.payment5.PaymentSettingsItem

class GetPaymentUseCase(
    private val paymentRepository: MmbBookingService
) : SuspendUseCase<PaymentSettingsItem>() {
    /**
     * Takes no input and returns the payment settings fetched by the booking service.
     */
    override suspend fun execute(): PaymentSettingsItem {
        return paymentRepository.fetchBooking()
    }
}
