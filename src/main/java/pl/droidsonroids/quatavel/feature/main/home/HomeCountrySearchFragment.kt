/*
 * Supplies the country search dialog with a SearchViewModel. Its key combines the search view
 * model's and the selection fragment's class names, which is the same key
 * HomeCountrySelectionFragment uses.
 */
package pl.droidsonroids.quatavel.feature.main.home

import app.flights.booking.CountrySearchItem
import app.booking.form.CountrySelectionDialog
import app.booking.form.SearchViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.qualifier.named

/**
 * Only the view model is overridden here; all dialog behaviour comes from CountrySelectionDialog.
 */
internal class HomeCountrySearchFragment : CountrySelectionDialog<CountrySearchItem>() {

    // Resolves the same instance that HomeCountrySelectionFragment holds, owned by the primary navigation fragment
    override val viewModel: SearchViewModel by activityViewModel(
        qualifier = named(SearchViewModel::class.qualifiedName + HomeCountrySelectionFragment::class.qualifiedName),
        ownerProducer = { parentFragmentManager.primaryNavigationFragment!! },
    )

}
