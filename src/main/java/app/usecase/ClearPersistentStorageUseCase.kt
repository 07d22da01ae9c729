/*
 * Suspend use case whose execute sets shouldShowWelcomeScreen in AppPreferences to false and
 * changes no other stored value.
 */
package app.usecase

import app.auth.cookies.AppPreferences
import app.launcher.SuspendUseCase

class ClearPersistentStorageUseCase(private val persistentStorage: AppPreferences) :
    SuspendUseCase<Unit>() {

    override suspend fun execute() {
        persistentStorage.shouldShowWelcomeScreen = false
    }
}
