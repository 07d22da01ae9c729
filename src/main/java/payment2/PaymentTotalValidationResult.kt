/*
 * Pairs the common payment validation result with the name input validation result.
 */
package payment2

import app.flight.NameInputValidationResult
import booking.payment.state.PaymentCommonValidationResult

data class PaymentTotalValidationResult(
	val paymentCommonValidationResult: PaymentCommonValidationResult,
	val nameInputValidationResult: NameInputValidationResult
) {

	/**
	 * Computed once at construction; true only when both results are valid.
	 */
	val allValid: Boolean = listOf(
		paymentCommonValidationResult.isValid,
		nameInputValidationResult.isValid()
	).all { it }
}
