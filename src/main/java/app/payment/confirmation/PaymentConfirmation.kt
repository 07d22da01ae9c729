/*
 * Makes a payment wait for the device's lock-screen credential when one is set, and otherwise
 * continues at once.
 */
package app.payment.confirmation

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * Before a payment is sent, a device with a screen lock asks the user to unlock it (PIN, pattern,
 * password or biometrics) through [launcher], whose result then goes on with the payment; on a
 * device without a screen lock [proceed] runs at once.
 */
@Suppress("DEPRECATION")
fun launchOrProceed(launcher: ActivityResultLauncher<Intent>, context: Context, proceed: () -> Unit) {
    val keyguardManager = context.getSystemService(KeyguardManager::class.java)
    // A missing KeyguardManager, a device without a secure lock or a null intent from the
    // framework all lead to the proceed branch; this deprecated call is why DEPRECATION is
    // suppressed.
    val confirmIntent = keyguardManager
        ?.takeIf { it.isDeviceSecure }
        ?.createConfirmDeviceCredentialIntent(null, null)
    if (confirmIntent != null) {
        launcher.launch(confirmIntent)
    } else {
        proceed()
    }
}
