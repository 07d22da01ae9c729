/*
 * Both checks hand the final match to the rule objects from BookingValidators.
 */
package app.trips.viewmodel

import app.booking.ui.BookingValidators

/**
 * The add-booking form's rules: a booking reference of six letters or digits and a non-blank last
 * name as printed on the ticket.
 */
class TripsInputValidator {

    fun isValidPnr(pnr: String): Boolean = BookingValidators.pnrRules().matches(pnr)

    /**
     * A blank name fails before any matching; otherwise surrounding spaces are trimmed off first.
     */
    fun isValidLastName(lastName: String): Boolean =
        lastName.isNotBlank() && BookingValidators.lastNameRules().matches(lastName.trim())
}
