package app.booking.payment

import app.launcher.SuspendUseCase
import app.mapping.FlightFareRulesItem
import payment.card.PaymentRepository

/**
 * 获取票价规则的用例
 */
class PaymentStatusUseCase(private val paymentRepository: PaymentRepository) : SuspendUseCase<FlightFareRulesItem>() {
    /**
     * Takes no parameters and returns the fare rules of the flights being paid for.
     */
    override suspend fun execute(): FlightFareRulesItem = paymentRepository.getFareRules()
}
