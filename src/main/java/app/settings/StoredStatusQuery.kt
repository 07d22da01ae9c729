/*
 * Reads the stored notification permission integer as a ToggleState; values other than -1, 0 or 1
 * make findByValue throw.
 */
package app.settings

import app.auth.cookies.AppPreferences
import app.launcher.SuspendUseCase

class StoredStatusQuery(
    private val persistentStorage: AppPreferences,
) : SuspendUseCase<ToggleState>() {

    override suspend fun execute(): ToggleState {
        return ToggleState.findByValue(persistentStorage.notificationPermission)
    }
}
