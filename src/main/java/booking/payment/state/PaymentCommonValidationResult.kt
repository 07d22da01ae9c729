/*
 * Gathers the optional errors from validating the card number, verification number, street, city,
 * postal code and phone number of a payment form.
 */
package booking.payment.state

import app.flight.PhoneParseError
import app.payment5.PaymentFormError
import payment2.CardVerificationNumberError
import payment2.PostalCodeError
import payment2.ValidationFieldError

data class PaymentCommonValidationResult(
    val cardNumberValidationError: PaymentFormError?,
    val cardVerificationNumberValidationError: CardVerificationNumberError?,
    val streetValidationError: ValidationFieldError?,
    val cityValidationError: ValidationFieldError?,
    val postalCodeValidationError: PostalCodeError?,
    val phoneNumberValidationError: PhoneParseError?,
) {

    /**
     * Computed once at construction: true only when all six errors are null, so any one non-null
     * error makes the result invalid.
     */
    val isValid: Boolean = listOf(
        cardNumberValidationError,
        cardVerificationNumberValidationError,
        streetValidationError,
        cityValidationError,
        postalCodeValidationError,
        phoneNumberValidationError,
    ).all { it == null }
}
