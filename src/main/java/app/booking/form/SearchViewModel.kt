/*
 * Supplies the country picker. It builds a country list from the code source and name resolver,
 * filters that list by the base class's search query, and maps the picked ISO code to a display
 * name. Filtering runs again for each query value, over a list fixed at the time searchResults is
 * read.
 */
package app.booking.form

import androidx.lifecycle.LiveData
import app.booking.ui.getCountryName
import app.flights.booking.CountrySearchItem
import app.flights.booking.SearchResults
import app.livedata.liveDataOf
import app.livedata.map
import app.livedata.switchMap
import app.locale.LocaleStrings

class SearchViewModel(
    private val countryCodeResolver: CountryCodeSource,
    private val entityNameResolver: LocaleStrings,
    private val homeCountryNameResolver: CountryNameResolver,
) : PassengerFormViewModel() {

    override val searchResults: LiveData<SearchResults>
        get() {
        // The getter builds a fresh country list and LiveData chain on every read, so each read
        // starts a separate chain.
        return liveDataOf(buildCountryList()).switchMap { list ->
            switchToFilteredResults(list)
        }
    }

    private fun switchToFilteredResults(
        list: List<CountrySearchItem>,
    ): LiveData<SearchResults> {
        // The function captures the list, so every query is filtered against the same snapshot.
        val filterByQueryFunction = FilterByQueryFunction(list)
        return searchQueryLiveData.map(filterByQueryFunction)
    }

    private fun buildCountryList(): List<CountrySearchItem> {
        val countryCodes = countryCodeResolver.countryCodes
        return countryCodes.map { countryCode ->
            CountrySearchItem(
                countryIsoCode = countryCode,
                name = homeCountryNameResolver.getCountryName(countryCode),
            )
        }
    }

    /**
     * The ISO code of the picked country.
     */
    val selectedCountry: LiveData<String> = countryCodeLiveData

    fun observeHomeCountryName(): LiveData<String> {
        return countryCodeLiveData.map { countryIsoCode ->
            resolveCountryName(countryIsoCode)
        }
    }

    /**
     * A blank code gives an empty name; other codes are named through getCountryName in the
     * display locale, not through homeCountryNameResolver.
     */
    private fun resolveCountryName(countryIsoCode: String): String = when {
        countryIsoCode.isBlank() -> ""
        else -> countryIsoCode.getCountryName(entityNameResolver.displayLocale)
    }

    /**
     * A named function type, so map receives a filter bound to one list.
     */
    private class FilterByQueryFunction(
        private val list: List<CountrySearchItem>,
    ) : (String) -> SearchResults {

        override fun invoke(query: String): SearchResults {
            val filteredResults = list.filterByPhrase(query)
            return filteredResults
        }
    }
}
