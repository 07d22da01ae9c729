/*
 * Supplies the calling-code list for a searchable country picker and the label for the chosen
 * country. Country ISO codes and calling codes come from two providers as parallel lists matched
 * by index. Each item or label joins a localized country name with the calling code at the same
 * position.
 */
package app.phonenumber

import androidx.lifecycle.LiveData
import app.booking.form.CallingCodeProvider
import app.booking.form.CountryCodeProvider
import app.booking.form.PassengerFormViewModel
import app.booking.ui.getCountryName
import app.booking.util.filterByPhrase
import app.booking.util.findFirstByCode
import app.livedata.liveDataOf
import app.livedata.map
import app.livedata.switchMap
import app.locale.LocaleStrings
import app.prefs.ConfirmationStateHolder
import app.flights.booking.CallingCodeSearchItem
import app.flights.booking.SearchResults

class PhonePrefixViewModel(
    private val callingCodeResolver: CallingCodeProvider,
    private val countryCodeResolver: CountryCodeProvider,
    private val entityNameResolver: LocaleStrings
) : PassengerFormViewModel(),
    ConfirmationStateHolder {

    /**
     * Each read builds a new chain that holds the full item list and refilters it whenever the
     * search query changes.
     */
    override val searchResults: LiveData<SearchResults>
        get() = liveDataOf(buildCountryItems()).switchMap(::buildFilteredCountries)

    val prefixLabels: LiveData<String>
        get() = countryCodeLiveData.map(::formatCountryLabel)

    /**
     * A prefix with no matching item leaves the country unchanged.
     */
    fun onPhonePrefixSelect(prefix: String) {
        buildCountryItems()
            .findFirstByCode(prefix)
            ?.let { setCountry(it.countryIsoCode) }
    }

    private fun buildFilteredCountries(countries: List<CallingCodeSearchItem>): LiveData<SearchResults> =
        searchQueryLiveData.map(countries::filterByPhrase)

    private fun formatCountryLabel(countryIsoCode: String): String {
        val countryName = countryIsoCode.getCountryName(entityNameResolver.displayLocale)
        val callingCodes = callingCodeResolver.callingCodes
        val countryIsoCodes = countryCodeResolver.countryCodes
        val index = countryIsoCodes.indexOf(countryIsoCode)
        // An ISO code missing from the list yields an empty label; otherwise a code at index 3
        // with calling code 48 at that index gives "Name (+48)".
        return if (index < 0) {
            ""
        } else {
            val callingCode = callingCodes[index]
            "$countryName (+$callingCode)"
        }
    }

    private fun buildCountryItems(): List<CallingCodeSearchItem> {
        val callingCodes = callingCodeResolver.callingCodes
        val countryCodes = countryCodeResolver.countryCodes
        // Reads callingCodes at each country index, so the calling-code list must be at least as
        // long as the country list. Items carry the "+" in callingCode, whereas formatCountryLabel
        // adds it itself.
        return countryCodes.mapIndexed { index, isoCode ->
            val countryName = isoCode.getCountryName(entityNameResolver.displayLocale)
            CallingCodeSearchItem(
                countryIsoCode = isoCode,
                name = countryName,
                callingCode = "+${callingCodes[index]}"
            )
        }
    }
}
