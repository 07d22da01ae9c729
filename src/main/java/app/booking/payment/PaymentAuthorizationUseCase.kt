package app.booking.payment

import app.launcher.UseCase
import booking.flow.ApmInitRequest
import payment.card.PaymentRepository

/**
 * 发起 APM 支付的用例
 */
class PaymentAuthorizationUseCase(private val paymentRepository: PaymentRepository) : UseCase<ApmInitRequest, Any?>() {
    /**
     * Forwards the APM init request unchanged, and the result is never null.
     */
    override suspend fun execute(params: ApmInitRequest): Any = paymentRepository.initiateApm(params)
}
