/*
 * Returns regexes that are compiled once; the last-name rule comes from InputPatterns instead of
 * being repeated here.
 */
package app.booking.ui

/**
 * Rules of the booking search form (booking reference and last name). Each regex has to match the
 * whole input.
 */
object BookingValidators {

    // A booking reference (PNR) is six letters or digits.
    private val pnr = Regex("[A-Za-z0-9]{6}")

    /**
     * Last names as printed on the ticket: the same rule as the passenger name fields.
     */
    fun lastNameRules(): Regex = InputPatterns.strictNameRegex()

    /**
     * Example: AB12CD matches, while AB12C and AB12CD3 fail, since the whole input must match.
     */
    fun pnrRules(): Regex = pnr
}
