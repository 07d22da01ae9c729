package app.booking.payment

import app.launcher.SuspendUseCase
import payment.card.PaymentRepository

/**
 * 获取支付状态的用例
 */
class PaymentStatusUseCase(private val paymentRepository: PaymentRepository) : SuspendUseCase<Any?>() {
    /**
     * Takes no parameters and returns the repository's payment status, never null.
     */
    override suspend fun execute(): Any = paymentRepository.getPaymentStatus()
}
