/*
 * Has only INVALID, whose messageResId points at the passenger e-mail error text.
 */
package app.baggage.form.validation

import pl.droidsonroids.quatavel.base.R
import ui.MessageResource

/**
 * The e-mail field's error; a valid address gives no result at all.
 */
enum class EmailValidationResult(override val messageResId: Int) : MessageResource {
    INVALID(R.string.book_form_passenger_email_error)
}
