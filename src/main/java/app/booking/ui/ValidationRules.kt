/*
 * Compiles the card form rules once and returns the same range and regexes on every call.
 */
package app.booking.ui

/**
 * Rules of the card payment form. Each regex has to match the whole input for it to be valid.
 */
object ValidationRules {
    // Card verification codes have 3 digits, 4 on some cards.
    private val verificationNumberLength = 3..4

    // Address lines: letters, digits, spaces and the punctuation of street addresses.
    private val addressCharacters = Regex("[\\p{L}\\p{M}\\p{N} .,'/#\\-]*")

    // Postal codes: letters, digits, spaces and hyphens.
    private val postalCodeCharacters = Regex("[\\p{L}\\p{N} \\-]*")

    /**
     * Example: a code of length 3 or 4 is inside the range; a length of 2 or 5 is outside it.
     */
    fun verificationNumberLengthRange(): IntRange = verificationNumberLength

    fun specialCharacters(): Regex = addressCharacters

    /**
     * Example: AB1 2CD matches; a comma or a dot anywhere makes the input fail.
     */
    fun postalCodeExclusions(): Regex = postalCodeCharacters
}
