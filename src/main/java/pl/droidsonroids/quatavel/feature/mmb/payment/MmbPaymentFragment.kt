/*
 * Binds the generic card payment screen to the manage-booking flow. It hands CardPaymentFragment a
 * payment view model, a navigator, the configuration item from navigation arguments and the
 * directions to the expiry picker, country picker and confirmation screens. The navigator is an
 * activity-scoped SearchViewModel shared with MmbPaymentCountrySearchDialogFragment, while the
 * payment view model lives only as long as this fragment.
 */
package pl.droidsonroids.quatavel.feature.mmb.payment

import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import app.payment.BookingPaymentViewModel2
import app.confirmation.ui.CardPaymentFragment
import app.booking.form.SearchViewModel
import app.mmb4.MmbPaymentFragmentArgs
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import pl.droidsonroids.quatavel.domain.manage.payment.ManageBookingPaymentConfigurationItem
import app.livedata.requireValue

/**
 * Manage my booking > payment screen;
 *
 * sub screens: card expiry date picker dialog, country picker dialog
 */
class MmbPaymentFragment : CardPaymentFragment() {
    private val navArgs: MmbPaymentFragmentArgs by navArgs()

    /**
     * The qualifier is the two qualified names joined in this order; the dialog must build exactly
     * the same string, or Koin hands it a different view model.
     */
    private val searchViewModel: SearchViewModel by activityViewModel(
        qualifier = named(SearchViewModel::class.qualifiedName + MmbPaymentFragment::class.qualifiedName)
    )
    /**
     * Fragment-scoped, unlike the search view model, so the dialogs opened from here cannot reach
     * this instance.
     */
    private val manageBookingViewModel: BookingPaymentViewModel2 by viewModel(
        qualifier = named(MmbPaymentFragment::class.qualifiedName + BookingPaymentViewModel2::class.qualifiedName)
    )

    override val paymentNavigator: SearchViewModel
        get() = searchViewModel
    override val expirationDatePickerDirections: NavDirections = MmbPaymentFragmentDirections.cardExpirationDatePickerAction()

    /**
     * A getter, so the status is read from the payment view model only when navigation asks for
     * it, after payment has produced one.
     */
    override val confirmationDirections: NavDirections
        get() = MmbPaymentFragmentDirections.toMmbConfirmation(paymentViewModel.getConfirmationStatusLiveData().requireValue())

    override val countryPickerDirections: NavDirections = MmbPaymentFragmentDirections.countryCodeSearchAction()
    override val paymentConfigurationItem: ManageBookingPaymentConfigurationItem
        get() = navArgs.paymentConfigurationItem
    override val paymentViewModel: BookingPaymentViewModel2
        get() = manageBookingViewModel
}
