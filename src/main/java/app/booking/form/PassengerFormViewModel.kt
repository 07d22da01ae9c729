/*
 * Holds the passenger form's country search query and selected country code as LiveData, which the
 * country dialog writes and reads. Subclasses define searchResults, and filteredResults maps it to
 * whether any item exists. restoreState and saveState move the query and code in and out of a
 * PassengerFormState.
 */
package app.booking.form

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.flight.PassengerFormState
import app.flights.booking.SearchResults
import app.livedata.requireValue
import app.livedata.map
import app.prefs.ConfirmationStateHolder

abstract class PassengerFormViewModel : ViewModel(),
    ConfirmationStateHolder {

    private val searchQueryData = MutableLiveData<String>()
    private val countryCodeData = MutableLiveData<String>()
    abstract val searchResults: LiveData<SearchResults>

    private fun hasResults(results: SearchResults) = results.items.isNotEmpty()

    override fun restoreState(state: Parcelable?) {
        if (state is PassengerFormState) {
            with(state) {
                searchQueryData.value = searchQuery
                // A null saved code leaves the current country untouched.
                countryCode?.let { countryCodeData.value = it }
            }
            return
        }

        // Without a saved state the query starts as an empty string if unset, so saveState reads a
        // set value.
        if (searchQueryData.value == null) searchQueryData.value = ""
    }

    override fun saveState() = PassengerFormState(
        searchQueryData.requireValue(),
        countryCodeData.value
    )

    val searchQueryLiveData: MutableLiveData<String>
        get() = searchQueryData

    val countryCodeLiveData: LiveData<String> = countryCodeData

    /**
     * Emits whether the current search results contain any matches.
     */
    val filteredResults: LiveData<Boolean>
        get() = searchResults.map { hasResults(it) }

    /**
     * Clears any selected country code.
     */
    fun clearCountry() {
        // Stores an empty string rather than null.
        countryCodeData.value = ""
    }

    /**
     * Sets the selected [countryIsoCode].
     */
    fun setCountry(countryIsoCode: String) {
        countryCodeData.value = countryIsoCode
    }

    /**
     * Clears the search query value.
     */
    fun clearSearchQuery() {
        searchQueryData.value = ""
    }

    /**
     * Sets the trimmed search [phrase].
     */
    fun setSearchQuery(phrase: String) {
        searchQueryData.value = phrase.trim()
    }
}
