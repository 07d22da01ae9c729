/*
 * Checks passenger names: first and last names against an allowed-characters regex, and the summed
 * first, middle and last lengths against a limit. Lenient mode uses the lenient regex and a limit
 * of 69; strict mode uses 28 combined and 26 per field.
 */
package app.booking.form

import app.booking.ui.InputPatterns
import app.booking.ui.nullIfMatches
import app.flight.NameError
import app.flight.NameInputValidationResult
import app.flight.PassengerNameInput

class PassengerFormValidator(lenient: Boolean) {

    private val nameAllowedChars = if (lenient) InputPatterns.lenientNameRegex() else InputPatterns.strictNameRegex()

    private val maxCombinedLength = if (lenient) 69 else 28

    private val maxFieldLength = if (lenient) 69 else 26

    val maxNameLength: Int
        get() = maxFieldLength

    private fun validateLength(input: PassengerNameInput): NameError? {
        val middleNameLength = input.middleName?.length ?: 0

        val nameLength = input.firstName.length + input.lastName.length + middleNameLength

        // Strict example: first 10, last 15 and middle 5 sum to 30, above 28, giving
        // TooLongWithMiddle; with no middle name the sum of 25 passes.
        return if (nameLength <= maxCombinedLength) {
            null
        } else {
            val result = if (middleNameLength > 0) NameError.TooLongWithMiddle
            else NameError.TooLong
            result
        }
    }

    fun validate(passengerFormInput: PassengerNameInput): NameInputValidationResult {
        // First name
        val firstNameError = nameAllowedChars.nullIfMatches(passengerFormInput.firstName, NameError.InvalidCharacters)

        // Last name
        val lastNameError = nameAllowedChars.nullIfMatches(passengerFormInput.lastName, NameError.InvalidCharacters)

        // The one combined result can appear on both the first and last name fields.
        val combinedCheck = validateLength(passengerFormInput)

        // Invalid characters take precedence over the combined length error
        return NameInputValidationResult(firstNameError ?: combinedCheck, lastNameError ?: combinedCheck)
    }
}
