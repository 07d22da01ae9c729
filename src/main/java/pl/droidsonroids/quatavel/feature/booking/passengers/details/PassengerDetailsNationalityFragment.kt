/*
 * Picks a passenger's nationality by reusing the generic country selection dialog, backed by a
 * nationality list model shared with the screen that opened it.
 */
package pl.droidsonroids.quatavel.feature.booking.passengers.details

import app.flights.booking.CountrySearchItem
import app.flight.FlightSearchHints
import app.booking.form.CountrySelectionDialog
import app.nationality.NationalityListViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PassengerDetailsNationalityFragment : CountrySelectionDialog<CountrySearchItem>() {

    /**
     * Replaces the dialog's search hint with the default flight search hint.
     */
    override val searchHint = FlightSearchHints.DEFAULT

    // Shared with the current navigation destination that opened this dialog
    override val viewModel by viewModel<NationalityListViewModel>(ownerProducer = {
        parentFragmentManager.primaryNavigationFragment!!
    })
}
