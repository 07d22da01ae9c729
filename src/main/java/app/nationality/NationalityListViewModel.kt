/*
 * Builds the searchable nationality list for a passport form on top of the shared passenger-form
 * view model, whose query and country-code LiveData drive it.
 */
package app.nationality

import androidx.lifecycle.LiveData
import app.booking.form.PassengerFormViewModel
import app.booking.form.filterByPhrase
import app.countries.CountryNameResolver
import app.flights.booking.CountrySearchItem
import app.flights.booking.SearchResults
import app.livedata.map

/**
 * The nationality list of the passport form: every country of the country list, named by its
 * nationality ("Bahraini"), filtered by the typed query. The picked ISO code is the nationality.
 */
class NationalityListViewModel(
    private val nationalityNameResolver: CountryNameResolver,
) : PassengerFormViewModel() {

    /**
     * Built once on first use, in the resolver's country-code order; each entry keeps its ISO code
     * and takes the nationality name in place of the country name.
     */
    private val nationalities: List<CountrySearchItem> by lazy {
        nationalityNameResolver.countryCodes.map { countryCode ->
            CountrySearchItem(
                countryIsoCode = countryCode,
                name = nationalityNameResolver.getNationalityName(countryCode),
            )
        }
    }

    /**
     * Recomputed on each query change by filtering the full list again.
     */
    override val searchResults: LiveData<SearchResults> =
        searchQueryLiveData.map { query -> nationalities.filterByPhrase(query) }

    /**
     * This is the same LiveData instance as countryCodeLiveData, not a copy.
     */
    val selectedNationality: LiveData<String> = countryCodeLiveData
}
