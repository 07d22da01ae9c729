/*
 * Holds the two results of a contact form check side by side.
 */
package app.validation

import app.baggage.form.validation.EmailValidationResult
import app.baggage.form.validation.OptionalFlagState

/**
 * The contact form's check: an e-mail error, and the flag raised when the form lacks a phone
 * number. null means nothing to flag.
 */
data class FormValidationState(
    val emailValidationResult: EmailValidationResult?,
    val optionalFlagState: OptionalFlagState?
) {
    /**
     * Either non-null result alone makes the form invalid.
     */
    val isValid: Boolean
        get() = emailValidationResult == null && optionalFlagState == null
}
