/*
 * Checks the manage-booking passport form and returns one result holding a nullable error per
 * field, where null means the field passed. The document number has its own character and length
 * checks. The other four fields only need non-blank text.
 */
package validation

import app.booking.passengers.DocumentNumberError
import booking.passport.MmbPassportInfoFormInput
import booking.passport.MmbPassportInfoValidationResult
import pl.droidsonroids.quatavel.base.R
import ui.MessageResource

/**
 * Holds no state, so one instance can check any number of forms.
 */
class MmbPassportInfoFormValidator {

    /**
     * Every field of the passport form must be filled; the document number must also be made of
     * letters and digits only and fit the document field.
     */
    fun validate(formInput: MmbPassportInfoFormInput): MmbPassportInfoValidationResult {
        // All five checks always run, so every failing field gets its error in the same pass.
        return MmbPassportInfoValidationResult(
            documentNumberError = validateDocumentNumber(formInput.documentNumber),
            dateOfBirthError = formInput.dateOfBirth.requiredFieldError(),
            expiryDateError = formInput.expiryDate.requiredFieldError(),
            nationalityError = formInput.nationality.requiredFieldError(),
            issuingCountryError = formInput.issuingCountry.requiredFieldError()
        )
    }

    /**
     * A missing or blank number has no valid characters, so it reports invalid characters.
     */
    private fun validateDocumentNumber(documentNumber: String?): DocumentNumberError? = when {
        // Characters are checked before length, so a 20-character number containing a hyphen
        // reports InvalidCharacters, not TooLong. The empty string also fails, because the pattern
        // needs at least one character.
        documentNumber == null || !documentNumberCharacters.matches(documentNumber) -> DocumentNumberError.InvalidCharacters
        // For example, 16 letters or digits pass the pattern but exceed 15 and give TooLong;
        // exactly 15 passes.
        documentNumber.length > MAX_DOCUMENT_NUMBER_LENGTH -> DocumentNumberError.TooLong
        else -> null
    }

    /**
     * Blank covers empty and whitespace-only text, so a field holding only spaces still gets the
     * error.
     */
    private fun String?.requiredFieldError(): MessageResource? =
        if (isNullOrBlank()) RequiredFieldError else null

    /**
     * A single shared instance serves every required field.
     */
    private object RequiredFieldError : MessageResource {
        override val messageResId: Int = R.string.field_required_error
    }

    private companion object {
        /**
         * matches needs the whole string to fit, so a number with a space in it fails.
         */
        private val documentNumberCharacters = Regex("[A-Za-z0-9]+")

        /**
         * The longest travel document number the passenger data (APIS) record carries.
         */
        private const val MAX_DOCUMENT_NUMBER_LENGTH = 15
    }
}
