package app.booking.payment

import app.launcher.UseCase
import booking.flow.BookingInitRequest
import payment.card.PaymentRepository

/**
 * 发起预订的用例
 */
class PaymentCaptureUseCase(private val paymentRepository: PaymentRepository) : UseCase<BookingInitRequest, Any?>() {
    /**
     * Starts a booking from the init request, and the result is never null.
     */
    override suspend fun execute(params: BookingInitRequest): Any = paymentRepository.initiateBooking(params)
}
