package app.booking.payment

import app.launcher.UseCase
import booking.finish.BookingFinishRequest
import payment.card.PaymentRepository

/**
 *处理预订支付流程的用例
 */
class BookingPaymentUseCase(private val bookingPaymentRepository: PaymentRepository) : UseCase<BookingFinishRequest, Any?>() {
    /**
     * Narrows the declared Any? result to non-null Any, so the repository must return non-null.
     */
    override suspend fun execute(params: BookingFinishRequest): Any = bookingPaymentRepository.processBookingPayment(params)
}
