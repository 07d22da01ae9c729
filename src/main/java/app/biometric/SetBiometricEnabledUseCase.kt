/*
 * Writes the request straight into the isBiometricEnabled preference, the same one
 * IsBiometricEnabledUseCase reads.
 */
package app.biometric

import app.auth.cookies.AppPreferences
import app.launcher.SyncUseCase

/**
 * Stores the user's biometric choice, so it is not asked again.
 */
class SetBiometricEnabledUseCase(
    private val persistentStorage: AppPreferences,
) : SyncUseCase<Boolean, Unit>() {

    override fun execute(request: Boolean) {
        persistentStorage.isBiometricEnabled = request
    }
}
