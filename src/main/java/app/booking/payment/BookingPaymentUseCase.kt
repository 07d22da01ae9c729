package app.booking.payment

import app.launcher.UseCase
import booking.finish.BookingFinishRequest
import booking.finish.BookingFinishResponse
import payment.card.PaymentRepository

/**
 *处理预订支付流程的用例
 */
class BookingPaymentUseCase(private val bookingPaymentRepository: PaymentRepository) : UseCase<BookingFinishRequest, BookingFinishResponse>() {
    /**
     * Finishes the booking with the chosen form of payment and returns the finish response.
     */
    override suspend fun execute(params: BookingFinishRequest): BookingFinishResponse = bookingPaymentRepository.finishBooking(params)
}
