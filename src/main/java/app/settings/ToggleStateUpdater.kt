/*
 * Persists a ToggleState by writing its Int value to the notificationPermission preference, the
 * value StoredStatusQuery later reads back.
 */
package app.settings

import app.auth.cookies.AppPreferences
import app.launcher.UseCase

class ToggleStateUpdater(
    private val persistentStorage: AppPreferences,
) : UseCase<ToggleState, Unit>() {

    override suspend fun execute(newStatus: ToggleState) {
        with(persistentStorage) {
            notificationPermission = newStatus.value
        }
    }
}
