/*
 * Returns the stored home country ISO code, or the fixed fallback "ZZ" when none has been saved.
 */
package app.home

import app.auth.cookies.AppPreferences
import app.launcher.SyncUseCase

class CountryCodeUseCase(
    private val persistentStorage: AppPreferences,
) : SyncUseCase<Unit, String>() {

    override fun execute(request: Unit): String {
        return when (persistentStorage.hasHomeCountryIsoCode()) {
            true -> persistentStorage.homeCountryIsoCode
            false -> "ZZ"
        }
    }
}
