/*
 * Picks a travel document's issuing country by reusing the generic country selection dialog. It
 * uses a plain SearchViewModel taken from the destination that opened the dialog.
 */
package pl.droidsonroids.quatavel.feature.booking.passengers.details

import app.flights.booking.CountrySearchItem
import app.booking.form.CountrySelectionDialog
import app.booking.form.SearchViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PassengerDetailsDocumentIssuingCountryFragment : CountrySelectionDialog<CountrySearchItem>() {

    // Shared with the current navigation destination that opened this dialog
    override val viewModel by viewModel<SearchViewModel>(ownerProducer = {
        parentFragmentManager.primaryNavigationFragment!!
    })
}
