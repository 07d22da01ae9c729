/*
 * Country picker: typed text goes to the view model as a query, its searchResults feed the
 * adapter, and its filteredResults switch between the list and the other switcher child. Picking a
 * country stores it in the view model and dismisses; every dismissal clears the query so the next
 * opening starts empty. The view model is also exposed as the only state holder.
 */
package app.booking.form

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.booking.SearchConfiguration
import app.flight.FlightSearchHints
import app.flights.booking.SearchItem
import app.flights.booking.SearchResults
import app.prefs.StateHolderProvider

abstract class CountrySelectionDialog<T : SearchItem> : BaseSearchFragment(), StateHolderProvider {

    abstract val viewModel: PassengerFormViewModel

    override val stateHolders: Array<PassengerFormViewModel>
        get() = arrayOf(viewModel)

    override val searchHint: SearchConfiguration = FlightSearchHints.DEFAULT

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        viewModel.clearSearchQuery()
    }

    override fun onSearchTextChanged(phrase: String) {
        viewModel.setSearchQuery(phrase)
    }

    /**
     * Called on country item click.
     */
    private fun onCountrySelected(countryIsoCode: String) {
        viewModel.setCountry(countryIsoCode)

        dismiss()
    }

    private fun updateCountryList(adapter: SearchResultsAdapter, result: SearchResults) {
        val items = result.items

        adapter.apply {
            query = result.phrase
            submitList(items)
        }

        // Keeps existing item views rather than removing and recycling them when the adapter is
        // set again.
        requireBinding().searchResultsRecyclerView.swapAdapter(adapter, false)
    }

    private fun observeViewModel() {
        // One adapter per view, reused for every result emission; both observers stop with the
        // view lifecycle.
        val adapter = SearchResultsAdapter(::onCountrySelected)

        viewModel.searchResults
            .observe(viewLifecycleOwner) { result -> updateCountryList(adapter, result) }

        viewModel.filteredResults
            .observe(viewLifecycleOwner, ::setResultListVisible)
    }
}
