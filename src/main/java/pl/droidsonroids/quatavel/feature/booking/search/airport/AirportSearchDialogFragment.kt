/*
 * Shows an airport search dialog whose typed phrase feeds a view model shared with the navigation
 * destination that opened it. On view creation it first sets the selected segment position from
 * the nav args, then observes the combined result items and the has-results flag. Picking a result
 * sends the IATA code and the configuration from the args to the shared model, then closes the
 * dialog. Dismissing clears the phrase.
 */
package pl.droidsonroids.quatavel.feature.booking.search.airport

import airport.search.ui.AirportSearchDialogFragmentArgs
import airport.search.ui.AirportSearchViewModel
import airport.search.ui.SearchResultsAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.booking.form.BaseSearchFragment
import app.livedata.requireValue
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.droidsonroids.quatavel.feature.AirportSearchConfiguration

class AirportSearchDialogFragment : BaseSearchFragment() {

    // Shared with the destination fragment that opened this dialog
    private val searchViewModel: AirportSearchViewModel by viewModel(
        ownerProducer = { parentFragmentManager.primaryNavigationFragment!! }
    )
    private val args: AirportSearchDialogFragmentArgs by navArgs()

    /**
     * Sends searchHint together with the code, so the shared model gets the configuration passed
     * in through the nav args.
     */
    private fun onAirportSelected(iataCode: String) {
        searchViewModel.selectAirport(iataCode, searchHint)
        dismiss()
    }

    private fun observeViewModel() {
        val adapter = SearchResultsAdapter(::onAirportSelected)

        // requireValue on phrase means phrase must already hold a value when items are emitted.
        // Passing false to swapAdapter keeps the existing item views instead of recycling them.
        searchViewModel.getCombinedItems().observe(viewLifecycleOwner) { items ->
            adapter.searchPhrase = searchViewModel.phrase.requireValue()
            adapter.submitList(items)
            requireBinding().searchResultsRecyclerView.swapAdapter(adapter, false)
        }

        searchViewModel.hasResults.observe(viewLifecycleOwner, ::setResultListVisible)
    }

    override val searchHint: AirportSearchConfiguration
        get() = args.searchConfiguration

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadInitialData()
        observeViewModel()
    }

    private fun loadInitialData() {
        // Runs before observeViewModel in onViewCreated.
        searchViewModel.setSelectedPosition(args.segmentIndex)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The model is owned by the parent destination and outlives this dialog, so without this
        // the old phrase would still be there the next time the dialog opens.
        searchViewModel.clearPhrase()
        super.onDismiss(dialog)
    }

    override fun onSearchTextChanged(phrase: String) {
        searchViewModel.setPhrase(phrase)
    }
}
