/*
 * Reuses the generic country selection dialog for country search items, supplying only the view
 * model instance it reads and writes.
 */
package pl.droidsonroids.gulfair.feature.syvovio.change.payment

import app.booking.form.CountrySelectionDialog
import app.booking.form.SearchViewModel
import app.flights.booking.CountrySearchItem
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.qualifier.named

/**
 * The cardholder country picker of the flight change payment. It shares the activity-scoped
 * search view model of SyvovioPaymentFragment (same qualifier), so the picked country reaches the
 * payment form.
 */
class SyvovioPaymentCountrySearchDialogFragment : CountrySelectionDialog<CountrySearchItem>() {
    /**
     * The qualifier is the two class names joined together, so renaming either class changes the
     * key that the payment screen must also use.
     */
    override val viewModel: SearchViewModel by activityViewModel(
        qualifier = named(SearchViewModel::class.simpleName + SyvovioPaymentFragment::class.simpleName)
    )
}
