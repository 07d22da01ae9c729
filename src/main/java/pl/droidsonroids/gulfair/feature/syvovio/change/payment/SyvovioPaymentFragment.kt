/*
 * Payment screen for the syvovio change flow, which fills in the hooks of CardPaymentFragment. It
 * takes its directions from PaymentNavDirections and its payment configuration from the navigation
 * arguments. Its view models are resolved through Koin under string qualifiers built from class
 * simple names. After the view is created, the fare-rules row is shown. A click asks the
 * fare-rules view model to load, and each value it emits triggers navigation to the fare rules
 * screen.
 */
package pl.droidsonroids.gulfair.feature.syvovio.change.payment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.navigation.args.PaymentFragmentArgs
import app.booking.form.SearchViewModel
import farerules.ui.FareRulesViewModel
import app.livedata.requireValue
import app.diagnostics.navigateDirectionIfPresent
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import app.payment.BookingPaymentViewModel2
import app.confirmation.ui.CardPaymentFragment
import tracing.TraceSection
import app.base.BaseViewModel
import pl.droidsonroids.quatavel.domain.manage.payment.ManageBookingPaymentConfigurationItem
import pl.droidsonroids.gulfair.feature.booking.payment.model.rules.FlightFareRulesUiItem

class SyvovioPaymentFragment : CardPaymentFragment() {

    private val argsLazy = navArgs<PaymentFragmentArgs>()

    /**
     * The qualifier is a concatenation of simple names, "SearchViewModel" +
     * "SyvovioPaymentFragment". It must match the name of the Koin definition. The view model is
     * activity-scoped, so fragments of the same activity share it.
     */
    private val searchViewModel by activityViewModel<SearchViewModel>(
        qualifier = named(SearchViewModel::class.simpleName + SyvovioPaymentFragment::class.simpleName)
    )

    /**
     * This view model is scoped to this fragment.
     */
    private val paymentConfigViewModel by viewModel<BookingPaymentViewModel2>(
        qualifier = named(SyvovioPaymentFragment::class.simpleName + BookingPaymentViewModel2::class.simpleName)
    )

    override val expirationDatePickerDirections: NavDirections =
        PaymentNavDirections.toCardExpirationDatePicker()

    /**
     * This is a getter, so it reads the confirmation status at the moment the base class asks for
     * the directions. It relies on the status LiveData already holding a value at that time.
     */
    override val confirmationDirections: NavDirections
        get() = PaymentNavDirections.toConfirmation(
            paymentViewModel.getConfirmationStatusLiveData().requireValue()
        )

    override val countryPickerDirections: NavDirections =
        PaymentNavDirections.toCountryCodeSearch()

    /**
     * The qualifier is built from SyvovioFareRulesFragment's name rather than this class's, so it
     * resolves the definition keyed by that name within the activity scope.
     */
    private val fareRulesLazy by activityViewModel<FareRulesViewModel>(
        qualifier = named(SyvovioFareRulesFragment::class.simpleName + FareRulesViewModel::class.simpleName)
    )

    private val fareRulesViewModel: FareRulesViewModel
        get() = fareRulesLazy

    override val paymentNavigator: SearchViewModel
        get() = searchViewModel

    /**
     * Adds the fare-rules view model to the base class's error sources, so its errors are handled
     * there too.
     */
    override val errorSources: Array<BaseViewModel>
        get() = super.errorSources + fareRulesViewModel

    override val paymentConfigurationItem: ManageBookingPaymentConfigurationItem
        get() = argsViewModel.paymentConfigurationItem

    override val paymentViewModel: BookingPaymentViewModel2
        get() = paymentConfigViewModel

    /**
     * argsLazy reads the navigation arguments on first access.
     */
    private val argsViewModel: PaymentFragmentArgs
        get() = argsLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupObservers()
    }

    private fun setupObservers() {
        binding.fareRules.root.isVisible = true

        binding.fareRules.root.setOnClickListener(::onRootClick)

        // Uses viewLifecycleOwner so that the observer is removed when the view is destroyed, even
        // though the view model lives longer.
        fareRulesViewModel.fareRulesLiveData.observe(viewLifecycleOwner, ::navigateToFareRulesScreen)
    }

    private fun navigateToFareRulesScreen(fareRules: FlightFareRulesUiItem) {
        findNavController().navigateDirectionIfPresent(
            PaymentNavDirections.toFareRules(
                fareRules
            )
        )
    }

    private fun onRootClick(view: View) {
        // TraceSection.exit sits in a finally block, so the trace section is closed even if
        // loadFareRules throws.
        TraceSection.enter(view)
        try {
            fareRulesViewModel.loadFareRules()
        } finally {
            TraceSection.exit()
        }
    }
}
