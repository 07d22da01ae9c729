package payment.form

import app.booking.ui.ValidationRules
import app.booking.ui.nullIfMatches
import app.payment5.PaymentFormError
import booking.payment.state.PaymentCommonValidationResult
import payment.card.matchesAnyRange
import payment2.PaymentFormInput
import payment2.PostalCodeError
import payment2.SpecialCharacterError
import payment2.VerificationNumberError

class PaymentFormMapper {

    fun buildFormState(paymentFormInput: PaymentFormInput): PaymentCommonValidationResult {
        // The cases are checked in order, and only the first match is reported. BIN ranges apply
        // only with a discount, and an empty range list means no BIN restriction.
        val cardIssuerError = when {
            paymentFormInput.cardIssuer == null -> PaymentFormError.UnrecognizedCreditCard
            !paymentFormInput.settings.availableCardIssuers.contains(paymentFormInput.cardIssuer) -> PaymentFormError.UnavailableCreditCardIssuer
            paymentFormInput.hasDiscount && paymentFormInput.settings.availableCardBinRanges.isNotEmpty() && !paymentFormInput.settings.availableCardBinRanges.matchesAnyRange(paymentFormInput.cardNumber) -> PaymentFormError.UnavailableCardBin
            else -> null
        }

        // Only the length is checked against the allowed range, not the characters.
        val verificationNumberError = with(ValidationRules.verificationNumberLengthRange()) {
            when (paymentFormInput.verificationNumber.length) {
                in this -> null
                else -> VerificationNumberError.INVALID
            }
        }

        // The phone number is parsed against the billing country only when the cardholder is not
        // traveling; otherwise no phone error is raised.
        val phoneNumberError = if (!paymentFormInput.isCardholderTraveling) {
            createPhoneParseError(phoneNumber = paymentFormInput.phoneNumber, regionCode = paymentFormInput.countryIsoCode)
        }
        else{ null }

        return PaymentCommonValidationResult(
            cardIssuerError = cardIssuerError,
            verificationNumberError = verificationNumberError,
            streetAddressError = nullIfMatches(regex = ValidationRules.specialCharacters(), value = paymentFormInput.street, SpecialCharacterError.INVALID),
            cityError = nullIfMatches(regex = ValidationRules.specialCharacters(), value = paymentFormInput.city, SpecialCharacterError.INVALID),
            postalAddressError = nullIfMatches(regex = ValidationRules.postalCodeExclusions(), value = paymentFormInput.postalCode, PostalCodeError.INVALID),
            phoneNumberError = phoneNumberError
        )
    }
}
