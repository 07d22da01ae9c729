/*
 * Reports whether the device can offer a weak-biometric or device-credential prompt at all.
 */
package app.login

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL

class BiometricAvailability(context: Context) {
    private val biometricManager = BiometricManager.from(context)

    /**
     * Only the unsupported and no-hardware statuses yield false, so a status such as nothing
     * enrolled still counts as available.
     */
    fun isAvailable(): Boolean =
        biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK or DEVICE_CREDENTIAL) !in listOf(
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED,
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
        )
}
