package app.search.validation

import app.search.errors.LastNameError
import app.search.errors.PnrError

/**
 * Represents the result of validating the search input fields of the form.
 *
 * This class encapsulates any errors found in the PNR (Passenger Name Record)
 * and Last Name fields, allowing the form to determine whether the current
 * input is valid. A `null` value for an error field means that specific field
 * is valid. The overall validity can be checked with the [isValid] property.
 *
 * @property pnrError An error related to the PNR field, or `null` if the PNR is valid.
 * @property lastNameError An error related to the Last Name field, or `null` if the Last Name is valid.
 */
data class SearchValidationResult(
    val pnrError: PnrError?,
    val lastNameError: LastNameError?
) {
    /**
     * Computed once at construction; true only when both field errors are null.
     */
    val isValid = pnrError == null && lastNameError == null
}
