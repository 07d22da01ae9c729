/*
 * Turns an ISO country code into a display name through getCountryName in the LocaleStrings
 * display locale, with a string resource for the grouped ZZ code.
 */
package app.booking.form

import android.content.res.Resources
import app.booking.ui.getCountryName
import app.locale.LocaleStrings
import pl.droidsonroids.quatavel.base.R

class CountryNameResolver(
    private val resources: Resources,
    private val entityNameResolver: LocaleStrings
) {

    fun getCountryName(countryIsoCode: String): String {
        // "ZZ" groups all other countries under a single entry
        if (countryIsoCode == "ZZ") {
            return resources.getString(R.string.home_other_countries_name)
        }

        return countryIsoCode.getCountryName(entityNameResolver.displayLocale)
    }
}
