/*
 * Each error enum has one INVALID constant that carries the string resource it shows, through
 * MessageResource.messageResId.
 */
package payment2

import pl.droidsonroids.quatavel.base.R
import ui.MessageResource

/**
 * An invalid text field of the card payment form (street, city).
 */
sealed interface ValidationFieldError : MessageResource

/**
 * The field holds characters an address may not contain.
 */
enum class SpecialCharacterError(override val messageResId: Int) : ValidationFieldError {
    INVALID(R.string.book_form_payment_error_invalid_address)
}

/**
 * The postal code holds characters a postal code may not contain.
 */
enum class PostalCodeError(override val messageResId: Int) : MessageResource {
    /**
     * Implements MessageResource directly, not ValidationFieldError, so neither this nor
     * CardVerificationNumberError can be passed where a ValidationFieldError is expected.
     */
    INVALID(R.string.book_form_payment_error_invalid_postal_code)
}

/**
 * The card verification number (CVV) does not have the length of one.
 */
enum class CardVerificationNumberError(override val messageResId: Int) : MessageResource {
    INVALID(R.string.book_form_payment_error_too_short_card_verification_number)
}
