/*
 * Maps passenger form input to a validation state in which null means the field passed, using the
 * injected email validator for the email check.
 */
package app.baggage.form

import app.baggage.form.validation.EmailValidationResult
import app.baggage.form.validation.FormValidationInput
import app.validation.FormValidationState
import app.baggage.form.validation.OptionalFlagState
import app.validation.EmailValidator

class PassengersFormMapper(private val emailValidator: EmailValidator) {
    fun map(
        passengersFormInput: FormValidationInput
    ): FormValidationState {
        return FormValidationState(
            emailValidationResult = if (emailValidator.isValid(passengersFormInput.email)) null else EmailValidationResult.INVALID,
            optionalFlagState = if (passengersFormInput.optionalFlag == null || passengersFormInput.optionalFlag == true) {
                null
            } else {
                OptionalFlagState.DISABLED
            }
        )
    }
}
