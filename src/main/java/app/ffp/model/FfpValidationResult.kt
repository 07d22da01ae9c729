/*
 * Validity is not stored: isValid recomputes it from error on every read.
 */
package app.ffp.model

import app.validation.InputError

/**
 * Outcome of checking a loyalty login input; [error] is null when the input is valid.
 */
data class FfpValidationResult(val error: InputError?) {

    val isValid: Boolean
        get() = error == null
}
