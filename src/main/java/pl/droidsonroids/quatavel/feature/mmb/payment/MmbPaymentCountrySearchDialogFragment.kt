/*
 * Country picker dialog for the manage-booking payment screen; its search state lives in an
 * activity-scoped view model that the payment fragment also resolves, so both screens use one
 * instance.
 */
package pl.droidsonroids.quatavel.feature.mmb.payment

import app.flights.booking.CountrySearchItem
import app.booking.form.CountrySelectionDialog
import app.booking.form.SearchViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.qualifier.named

class MmbPaymentCountrySearchDialogFragment : CountrySelectionDialog<CountrySearchItem>() {
    // Same activity-scoped view model and qualifier as in MmbPaymentFragment
    override val viewModel: SearchViewModel by activityViewModel(
        qualifier = named(SearchViewModel::class.qualifiedName + MmbPaymentFragment::class.qualifiedName)
    )
}
