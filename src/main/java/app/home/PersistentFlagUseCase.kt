/*
 * Reports whether a home country ISO code has been saved, the check CountryCodeUseCase uses before
 * falling back.
 */
package app.home

import app.auth.cookies.AppPreferences
import app.launcher.SyncUseCase

internal class PersistentFlagUseCase(
    private val persistentStorage: AppPreferences,
) : SyncUseCase<Unit, Boolean>() {

    override fun execute(request: Unit): Boolean {
        return persistentStorage.hasHomeCountryIsoCode()
    }
}
