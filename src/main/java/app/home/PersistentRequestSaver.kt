/*
 * Stores the given string as the persisted home country ISO code, replacing any earlier value.
 */
package app.home

import app.auth.cookies.AppPreferences
import app.launcher.SyncUseCase

class PersistentRequestSaver(
    private val persistentStorage: AppPreferences,
) : SyncUseCase<String, Unit>() {

    override fun execute(request: String) {
        persistentStorage.homeCountryIsoCode = request
    }
}
