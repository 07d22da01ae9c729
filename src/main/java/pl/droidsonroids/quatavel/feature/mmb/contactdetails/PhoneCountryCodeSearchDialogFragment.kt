package pl.droidsonroids.quatavel.feature.mmb.contactdetails

import app.booking.form.CountrySelectionDialog
import app.flights.booking.CallingCodeSearchItem
import app.phonenumber.PhonePrefixViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Requires a primary navigation fragment in the parent manager: the phone screen that opened this
 * dialog, whose prefix view model takes the picked calling code.
 */
class PhoneCountryCodeSearchDialogFragment : CountrySelectionDialog<CallingCodeSearchItem>() {

    // Shared with the phone screen, which reads the picked country back from it
    override val viewModel by viewModel<PhonePrefixViewModel>(ownerProducer = {
        parentFragmentManager.primaryNavigationFragment!!
    })
}
