/*
 * Takes no input and returns BiometricAvailability.isAvailable() on every call; the answer is not
 * cached.
 */
package app.biometric

import app.launcher.SyncUseCase
import app.login.BiometricAvailability

/**
 * Whether the device can authenticate with a biometric or the device credential at all.
 */
class IsBiometricAvailableUseCase(
    private val biometricAvailability: BiometricAvailability,
) : SyncUseCase<Unit, Boolean>() {

    override fun execute(request: Unit): Boolean = biometricAvailability.isAvailable()
}
