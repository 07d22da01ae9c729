/*
 * Holds one optional error per passport field, and the form counts as valid only when all five are
 * null.
 */
package booking.passport

import app.booking.passengers.DocumentNumberError
import ui.MessageResource

data class MmbPassportInfoValidationResult(
    val documentNumberError: DocumentNumberError?,
    val dateOfBirthError: MessageResource?,
    val expiryDateError: MessageResource?,
    val nationalityError: MessageResource?,
    val issuingCountryError: MessageResource?
) {

    /**
     * This is computed once at construction, which is enough because every property is read-only.
     * A lone expiry date error is enough to make it false.
     */
    val isValid = documentNumberError == null
            && dateOfBirthError == null
            && expiryDateError == null
            && nationalityError == null
            && issuingCountryError == null
}
