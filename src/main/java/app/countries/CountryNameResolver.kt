/*
 * Resolves nationality names from parallel string arrays: a code's index in country_codes picks
 * the nationality_names entry, and unknown codes come back unchanged.
 */
package app.countries

import android.content.res.Resources
import pl.droidsonroids.quatavel.base.R

class CountryNameResolver(
    private val resources: Resources,
) {
    val countryCodes = resources.getStringArray(
        R.array.country_codes,
    )

    /**
     * Re-read on every lookup, unlike the codes.
     */
    private fun nationalityNames(): Array<String> {
        return resources.getStringArray(R.array.nationality_names)
    }

    fun getNationalityName(isoCode: String): String {
        val countryIndex = countryCodes.indexOf(isoCode)
        return if (countryIndex == -1) {
            isoCode
        } else {
            nationalityNames()[countryIndex]
        }
    }
}
