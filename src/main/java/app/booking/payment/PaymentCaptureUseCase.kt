package app.booking.payment

import app.launcher.UseCase
import booking.flow.BookingInitRequest
import booking.flow.BookingInitResponse
import payment.card.PaymentRepository

/**
 * 发起预订的用例
 */
class PaymentCaptureUseCase(private val paymentRepository: PaymentRepository) : UseCase<BookingInitRequest, BookingInitResponse>() {
    /**
     * Starts a booking from the init request.
     */
    override suspend fun execute(params: BookingInitRequest): BookingInitResponse = paymentRepository.initBooking(params)
}
