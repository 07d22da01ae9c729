/*
 * Compiles each regex once and returns the same instance on every call; pattern() returns the
 * membership number rule.
 */
package app.booking.ui

/**
 * What text inputs may contain. Each pattern has to match the whole input; an empty input
 * matches the name patterns, so emptiness is left to the length checks.
 */
object InputPatterns {
    // Latin letters only, as printed on tickets and read by the booking system.
    private val strictName = Regex("[A-Za-z \\-']*")

    // Letters of any script, with their combining marks.
    private val lenientName = Regex("[\\p{L}\\p{M} \\-']*")

    // Loyalty programme membership numbers are digits only.
    private val membershipNumber = Regex("[0-9]+")

    fun strictNameRegex(): Regex = strictName

    fun lenientNameRegex(): Regex = lenientName

    /**
     * Unlike the name patterns, + rejects an empty input: an empty string fails, and 123 matches.
     */
    fun pattern(): Regex = membershipNumber
}
