/*
 * Shows the system authentication prompt over a FragmentActivity and turns its callback outcomes
 * into actions. A BiometricPrompt is built with a callback, then authenticate starts it with the
 * prompt info. Success calls onConfirmed and a rejected attempt shows a short snackbar. Cancel
 * errors are ignored; when nothing is enrolled, Android 11 and later open enrollment settings, and
 * any other error is reported in a snackbar. The plain-function overload only forwards to the
 * extension.
 */
package app.login

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import android.content.Context
import com.google.android.material.snackbar.Snackbar
import pl.droidsonroids.quatavel.base.R

/**
 * Accepts a weak biometric or the device credential. onConfirmed runs only on successful
 * authentication.
 */
fun FragmentActivity.showBiometricPrompt(
    launcher: ActivityResultLauncher<Intent>,
    @StringRes titleRes: Int,
    view: View,
    onConfirmed: () -> Unit
) {
    val biometricPrompt = BiometricPrompt(
        this,
        object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                // Error callbacks are terminal, so the two cancel codes end the flow silently
                // without any message.
                when (errorCode) {
                    BiometricPrompt.ERROR_CANCELED -> Unit
                    // Authentication canceled - nothing to do here.

                    BiometricPrompt.ERROR_USER_CANCELED -> Unit
                    // User canceled the prompt - nothing to do here.

                    BiometricPrompt.ERROR_NO_BIOMETRICS -> {
                        // ACTION_BIOMETRIC_ENROLL exists only from API 30, so older versions fall
                        // back to the error snackbar.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // Asks settings to enroll for the same authenticator set that the
                            // prompt allows.
                            val intent = Intent(Settings.ACTION_BIOMETRIC_ENROLL)
                                .putExtra(
                                    Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                                    BIOMETRIC_WEAK or DEVICE_CREDENTIAL
                                )
                            // The caller's launcher handles the settings result; nothing here
                            // shows the prompt again.
                            launcher.launch(intent)
                        } else {
                            showBiometricErrorSnackbar(view, this@showBiometricPrompt, errString)
                        }
                    }

                    else -> showBiometricErrorSnackbar(view, this@showBiometricPrompt, errString)
                }
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                onConfirmed()
            }

            // Called for a rejected attempt, not an error; the prompt stays open for retries.
            override fun onAuthenticationFailed() {
                Snackbar.make(view, R.string.biometric_verification_failed, Snackbar.LENGTH_SHORT)
                    .show()
            }
        }
    )

    // No confirmation tap is needed after passive biometrics. No negative button is set, which the
    // library requires when device credential is allowed.
    BiometricPrompt.PromptInfo.Builder()
        .setTitle(getString(titleRes))
        .setConfirmationRequired(false)
        .setAllowedAuthenticators(BIOMETRIC_WEAK or DEVICE_CREDENTIAL)
        .build().let(biometricPrompt::authenticate)
}

/**
 * The library's error text fills the format argument of biometric_verification_error.
 */
private fun showBiometricErrorSnackbar(view: View, context: Context, error: CharSequence) {
    Snackbar.make(view, context.getString(R.string.biometric_verification_error, error), Snackbar.LENGTH_SHORT).show()
}

/**
 * The same prompt, shown over [activity]; [biometricSuccessAction] runs only on success.
 * (Its JVM name differs because its JVM signature equals the extension's.)
 */
@JvmName("showBiometricPromptOver")
fun showBiometricPrompt(
    activity: FragmentActivity,
    launcher: ActivityResultLauncher<Intent>,
    @StringRes title: Int,
    view: View,
    biometricSuccessAction: () -> Unit
) = activity.showBiometricPrompt(launcher, title, view, biometricSuccessAction)
