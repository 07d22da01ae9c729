/*
 * Checks a payment form input field by field and gathers every result, an error or null, into one
 * PaymentCommonValidationResult.
 */
package payment.form

import app.booking.ui.ValidationRules
import app.booking.ui.nullIfMatches
import app.payment5.PaymentFormError
import booking.payment.state.PaymentCommonValidationResult
import payment.card.matchesAnyRange
import payment2.PaymentFormInput
import payment2.PostalCodeError
import payment2.SpecialCharacterError
import payment2.CardVerificationNumberError

class PaymentFormMapper {

    fun buildFormState(paymentFormInput: PaymentFormInput): PaymentCommonValidationResult {
        // The order decides which error wins: a null issuer reports UnrecognizedCreditCard before
        // issuer availability is checked. BIN ranges are checked only when hasDiscount is set and
        // the range list is non-empty, so an empty list puts no limit on the card number.
        val cardIssuerError = when {
            paymentFormInput.cardIssuer == null -> PaymentFormError.UnrecognizedCreditCard
            !paymentFormInput.settings.availableCardIssuers.contains(paymentFormInput.cardIssuer) -> PaymentFormError.UnavailableCreditCardIssuer
            paymentFormInput.hasDiscount && paymentFormInput.settings.availableCardBinRanges.isNotEmpty() && !paymentFormInput.settings.availableCardBinRanges.matchesAnyRange(paymentFormInput.cardNumber) -> PaymentFormError.UnavailableCardBin
            else -> null
        }

        // Only the length is checked: any length inside verificationNumberLengthRange passes, and
        // any other length gives INVALID.
        val verificationNumberError = with(ValidationRules.verificationNumberLengthRange()) {
            when (paymentFormInput.verificationNumber.length) {
                in this -> null
                else -> CardVerificationNumberError.INVALID
            }
        }

        // A cardholder who is traveling skips phone validation; otherwise the phone is checked
        // against the country ISO code as its region.
        val phoneNumberError = if (!paymentFormInput.isCardholderTraveling) {
            createPhoneParseError(phoneNumber = paymentFormInput.phoneNumber, regionCode = paymentFormInput.countryIsoCode)
        }
        else{ null }

        return PaymentCommonValidationResult(
            cardNumberValidationError = cardIssuerError,
            cardVerificationNumberValidationError = verificationNumberError,
            streetValidationError = ValidationRules.specialCharacters().nullIfMatches(paymentFormInput.street, SpecialCharacterError.INVALID),
            cityValidationError = ValidationRules.specialCharacters().nullIfMatches(paymentFormInput.city, SpecialCharacterError.INVALID),
            postalCodeValidationError = ValidationRules.postalCodeExclusions().nullIfMatches(paymentFormInput.postalCode, PostalCodeError.INVALID),
            phoneNumberValidationError = phoneNumberError
        )
    }
}
