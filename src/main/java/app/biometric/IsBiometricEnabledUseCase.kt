/*
 * Reads the stored preference on every call and keeps null apart from false, so a choice not yet
 * made can be told from a refusal.
 */
package app.biometric

import app.auth.cookies.AppPreferences
import app.launcher.SyncUseCase

/**
 * The stored biometric choice: true or false once the user has chosen, null before that.
 */
class IsBiometricEnabledUseCase(
    private val persistentStorage: AppPreferences,
) : SyncUseCase<Unit, Boolean?>() {

    override fun execute(request: Unit): Boolean? = persistentStorage.isBiometricEnabled
}
