/*
 * Maps each failure kind to a string resource read through messageResId; Unspecified falls back to
 * the generic something-went-wrong text.
 */
package app.login.state

import androidx.annotation.StringRes
import pl.droidsonroids.quatavel.base.R

/**
 * Why a sign-in or a biometric unlock failed, with the message shown above the login fields.
 */
enum class SignInError(@StringRes val messageResId: Int) {
    InvalidCredentials(R.string.privovik_login_error_message),
    NonMatchingLogin(R.string.biometric_unlock_error_non_matching_login),
    Unspecified(R.string.something_went_wrong)
}
