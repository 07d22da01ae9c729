package app.booking.payment

import app.launcher.UseCase
import booking.flow.ApmInitRequest
import booking.flow.ApmInitResponse
import payment.card.PaymentRepository

/**
 * 发起 APM 支付的用例
 */
class PaymentAuthorizationUseCase(private val paymentRepository: PaymentRepository) : UseCase<ApmInitRequest, ApmInitResponse>() {
    /**
     * Forwards the APM init request unchanged.
     */
    override suspend fun execute(params: ApmInitRequest): ApmInitResponse = paymentRepository.initApm(params)
}
