/*
 * Errors of the last name field, each carrying the string resource shown as its message.
 */
package app.search.errors

import androidx.annotation.StringRes
import pl.droidsonroids.quatavel.base.R

/**
 * An error of the last name field, with the message shown under it.
 */
enum class LastNameError(@param:StringRes val messageRes: Int) {
    Invalid(R.string.form_error_invalid_single_name)
}
