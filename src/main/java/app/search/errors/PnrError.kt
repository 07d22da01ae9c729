/*
 * Errors of the booking reference field, each carrying the string resource shown as its message.
 */
package app.search.errors

import androidx.annotation.StringRes
import pl.droidsonroids.quatavel.base.R

/**
 * An error of the booking reference field, with the message shown under it.
 */
enum class PnrError(@param:StringRes val messageRes: Int) {
    Invalid(R.string.mmb_search_form_error_invalid_pnr)
}
