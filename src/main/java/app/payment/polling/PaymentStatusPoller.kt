/*
 * Asks the repository for the booking status at a fixed interval until the status is final or the
 * polling timeout expires. PaymentRejected, Confirmed and TicketingError end polling and are
 * returned, while other statuses and IOExceptions lead to another attempt after the delay. On
 * timeout, withTimeout throws a TimeoutCancellationException.
 */
package app.payment.polling

import app.booking2.BookingStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeout
import payment.card.PaymentRepository
import java.io.IOException
import polling.PollingSettings

class PaymentStatusPoller(
    private val paymentRepository: PaymentRepository,
) {
    suspend fun pollPaymentStatus(): BookingStatus {
        return withTimeout(PollingSettings.timeout().toMillis()) {
            // Poll until a final status arrives; network errors just trigger another attempt
            while (isActive) {
                try {
                    val paymentStatus = paymentRepository.getBookingStatus()
                    when (paymentStatus) {
                        BookingStatus.PaymentRejected,
                        BookingStatus.Confirmed,
                        BookingStatus.TicketingError,
                        -> return@withTimeout paymentStatus
                        else -> Unit
                    }
                } catch (exception: IOException) {
                    // Only IOException is swallowed, and other exceptions end polling.
                    Unit
                }
                delay(PollingSettings.intervalMillis())
            }
            throw CancellationException("Unreachable polling state")
        }
    }
}
