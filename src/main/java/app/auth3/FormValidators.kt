/*
 * Checks booking-lookup form fields against the BookingValidators rules. Each check returns null
 * when the value matches and an Invalid error otherwise.
 */
package app.auth3

import app.search.errors.LastNameError
import app.search.errors.PnrError
import app.booking.ui.BookingValidators

class FormValidators {
    /**
     * A null result means the name is valid, so callers test for null rather than a flag.
     */
    fun validateLastName(lastName: String): LastNameError? {
        return if (BookingValidators.lastNameRules().matches(lastName)) {
            null
        } else {
            LastNameError.Invalid
        }
    }

    fun validatePnr(pnr: String): PnrError? {
        return if (BookingValidators.pnrRules().matches(pnr)) {
            null
        } else {
            PnrError.Invalid
        }
    }
}
