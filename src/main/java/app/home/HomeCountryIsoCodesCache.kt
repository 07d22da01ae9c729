package app.home

import app.booking.form.CountryCodeSource

/**
 * The ISO codes of the countries a home country can be chosen from, as last loaded from the
 * content service; it is the country list of the home-country search.
 */
class HomeCountryIsoCodesCache : CountryCodeSource {
    var isoCodes = emptyArray<String>()
        private set

    fun setIsoCodes(newIsoCodes: List<String>) {
        // Replaces the previous codes rather than merging. The array starts empty.
        isoCodes = newIsoCodes.toTypedArray()
    }

    override val countryCodes: Array<String>
        get() = isoCodes
}
