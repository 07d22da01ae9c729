package app.home.usecase

import app.launcher.SuspendUseCase
import payment.form.MmbBookingService

class GetPaymentUseCase(
    private val paymentRepository: MmbBookingService
) : SuspendUseCase<List<Point>>() {
    /**
     * Takes no input and returns the points fetched by the booking service.
     */
    override suspend fun execute(): List<Point> {
        return paymentRepository.fetchBooking()
    }
}
