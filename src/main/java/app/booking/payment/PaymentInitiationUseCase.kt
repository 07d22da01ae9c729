/*
 * Starts a payment gateway session by passing the request straight to the shared payment
 * repository and returning its response.
 */
package app.booking.payment

import app.launcher.UseCase
import payment.card.PaymentRepository
import payment.model.PaymentGatewayInitRequest
import payment.model.PaymentGatewayInitResponse

/**
 * 处理支付启动的用例
 */
class PaymentInitiationUseCase(private val paymentRepository: PaymentRepository) : UseCase<Triple<String, String, PaymentGatewayInitRequest>, PaymentGatewayInitResponse>() {
    /**
     * The Triple's first and second strings become initPayment's first two arguments, in that
     * order, and the third is the request.
     */
    override suspend fun execute(params: Triple<String, String, PaymentGatewayInitRequest>): PaymentGatewayInitResponse = paymentRepository.initPayment(params.first, params.second, params.third)
}
