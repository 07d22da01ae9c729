/*
 * Validates by whole-string regex match, since matches needs the entire input to fit; a null error
 * marks valid input.
 */
package app.ffp

import app.booking.ui.InputPatterns
import app.ffp.model.FfpValidationResult
import app.validation.InputError

class FfpInputValidator {
    fun validate(input: String): FfpValidationResult {
        val error = when {
            input.matches(InputPatterns.pattern()) -> null
            else -> InputError.INVALID
        }

        return FfpValidationResult(error)
    }
}
