/*
 * Runs a card payment screen whose subclasses supply the configuration item, the payment and
 * navigator view models, and three navigation directions. The screen inflates its binding, marks
 * the activity window secure, and then wires the view models together through LiveData and Flow
 * observers. Text entered in CardSectionLayout goes to cardFormViewModel. Its submitEvent passes
 * the form output to paymentViewModel, whose success, error, enrollment and processing streams
 * drive navigation, the loading dialog and the web view flows. onViewCreated calls initPaymentData
 * before registering any observer, so both payment models hold the configuration item first.
 */
package app.confirmation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.autofill.AutofillManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.booking.form.DatePickerViewModel
import app.booking.form.SearchViewModel
import app.booking.ui.ToolbarFragment
import booking.webview.EnrollmentAbandonViewModel
import app.ui.binding2.ManageBookingPaymentBinding
import app.dialog.setLoading
import app.error3.ErrorDialogHost
import app.error3.IrrecoverableErrorUiItem
import app.livedata.observeEvent
import app.di2.BookingNavigationDirections
import app.diagnostics.navigateDirectionIfPresent
import app.payment.BookingPaymentViewModel
import app.payment.BookingPaymentViewModel2
import app.payment.confirmation.launchOrProceed
import app.base.BaseViewModel
import app.prefs.ConfirmationStateHolder
import app.prefs.StateHolderProvider
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.TypeQualifier
import pl.droidsonroids.gulfair.base.R
import pl.droidsonroids.quatavel.domain.booking.payment.model.init.BenefitEnrollment
import pricing.PriceAvailability
import pl.droidsonroids.quatavel.domain.manage.payment.ManageBookingPaymentConfigurationItem
import pl.droidsonroids.gulfair.feature.booking.payment.method.CardSectionLayout
import pl.droidsonroids.quatavel.feature.payment.CardExpirationDatePickerDialogFragment
import payment2.FormsOfPaymentUiItem

abstract class CardPaymentFragment :
    ToolbarFragment(),
    ErrorDialogHost,
    StateHolderProvider {
    /**
     * Holds a value only from onCreateView until onDestroyView. Reading binding outside that
     * window throws from the !! assertion.
     */
    private var _binding: ManageBookingPaymentBinding? = null
    protected val binding: ManageBookingPaymentBinding
        get() = _binding!!

    abstract val paymentConfigurationItem: ManageBookingPaymentConfigurationItem
    abstract val paymentViewModel: BookingPaymentViewModel2
    abstract val paymentNavigator: SearchViewModel

    abstract val confirmationDirections: NavDirections
    abstract val countryPickerDirections: NavDirections
    abstract val expirationDatePickerDirections: NavDirections

    /**
     * Activity-scoped and resolved with a TypeQualifier on CardExpirationDatePickerDialogFragment.
     * This screen reads the selected and formatted expiry date from it and clears the date after a
     * successful payment.
     */
    private val enrollmentViewModel by activityViewModel<DatePickerViewModel>(
        qualifier = TypeQualifier(CardExpirationDatePickerDialogFragment::class)
    )
    /**
     * Fragment-scoped form model that collects each card and cardholder field and emits
     * submitEvent.
     */
    private val cardFormViewModel by viewModel<BookingPaymentViewModel>()

    /**
     * Activity-scoped source of the error, close and enrollment-finished events that the web view
     * flows report.
     */
    private val priceViewModel by activityViewModel<EnrollmentAbandonViewModel>()

    /**
     * Registered as a property initializer, so registration happens before the fragment starts, as
     * the Activity Result API requires. The result is ignored, so any outcome, including a cancel,
     * calls submitPayment.
     */
    private val confirmPaymentLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            cardFormViewModel.submitPayment()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ManageBookingPaymentBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        // FLAG_SECURE sits on the activity window, which other screens share. It is cleared here
        // so that screens shown after this view is gone can be captured again.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keep card details out of screenshots while the form is shown
        requireActivity().apply {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        initPaymentData()
        setupCardSection()
        observeCountry()
        observeCardExpirationDate()
        observePricingUi()
        bindPaymentButton()
        observeNetworkState()
        observeEnrollmentNavigation()
        observeEnrollmentState()
    }

    /**
     * All four models are returned as state holders, including the activity-scoped date model.
     */
    override val stateHolders: Array<ConfirmationStateHolder>
        get() = arrayOf(enrollmentViewModel, paymentNavigator, paymentViewModel, cardFormViewModel)

    /**
     * Only the manage-booking payment model reports its failures to the error dialog.
     */
    override val errorSources: Array<BaseViewModel>
        get() = arrayOf(paymentViewModel)

    private fun observeEnrollmentState() {
        with(paymentViewModel) {
            // paymentCurrenciesTrigger2 emits a URL string, which opens the 3DS web view with no
            // benefit enrollment.
            paymentCurrenciesTrigger2.observe(viewLifecycleOwner, ::startCreditCard3dsEnrollment)
        }
        with(priceViewModel) {
            errorLiveData.observe(viewLifecycleOwner) {
                // A failure reported by the web view flow clears paymentViewModel's processing
                // state, so the screen does not stay busy.
                paymentViewModel.clearProcessing()
            }
            closeLiveData.observe(viewLifecycleOwner) {
                // A close request pops this screen off the back stack and does not go on to
                // confirmation.
                findNavController().popBackStack()
            }
            singleUrlEnrollmentFinishedEvent.observeEvent(
                viewLifecycleOwner,
                paymentViewModel::startEnrollment
            )
        }
    }

    private fun observeCountry() {
        // The navigator's country code becomes the form's country input, which can drive
        // usCountrySelected and the state picker.
        paymentNavigator.countryCodeLiveData.observe(viewLifecycleOwner, cardFormViewModel::setCountryCodeInput)
    }

    private fun observeCardExpirationDate() {
        enrollmentViewModel.getSelectedDate().observe(viewLifecycleOwner, cardFormViewModel::setExpiryDateInput)
    }

    private fun observeEnrollmentNavigation() {
        with(paymentViewModel) {
            // An enrollment state opens the web view with the enrollment and a null URL, the
            // reverse of startCreditCard3dsEnrollment.
            getBenefitEnrollmentState().observe(viewLifecycleOwner, ::navigateToEnrollmentScreen)
        }
        with(priceViewModel) {
            errorLiveData.observe(viewLifecycleOwner) {
                paymentViewModel.clearProcessing()
            }
            // When the benefit enrollment finishes in the web view, paymentViewModel rechecks the
            // booking status.
            benefitEnrollmentFinishedEvent.observeEvent(
                viewLifecycleOwner,
                paymentViewModel::checkBookingStatus
            )
        }
    }

    private fun observeNetworkState() {
        // Only a success event leads on to confirmation. Errors just clear processing, so the user
        // stays on the form.
        paymentViewModel.getSuccessState().observeEvent(viewLifecycleOwner, ::navigateToConfirmationScreen)
        paymentViewModel.getErrorState().observe(viewLifecycleOwner) {
            paymentViewModel.clearProcessing()
        }
        // The collection runs only while the view is at least STARTED. It stops on STOPPED,
        // restarts on the next start, and ends with the view lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                with(paymentViewModel) {
                    getProcessingState().collect(childFragmentManager::setLoading)
                }
            }
        }
    }

    private fun bindPaymentButton() {
        val button = binding.nextButton
        with(cardFormViewModel) {
            // The button's enabled state mirrors the form model, so clicks are only possible while
            // it reports the form as valid.
            getMmbNextButtonEnabled().observe(viewLifecycleOwner, button::setEnabled)
            validationResult.observe(viewLifecycleOwner, binding.paymentFormLayout::setValidationResult)
            // The click only starts the flow. The payment itself begins when
            // submitEvent emits and handlePaymentFormOutput is called.
            button.setOnClickListener { onPaymentButtonClick() }
            submitEvent.observe(viewLifecycleOwner, paymentViewModel::handlePaymentFormOutput)
        }
    }

    private fun onPaymentButtonClick() {
        // Either launches confirmPaymentLauncher, whose result then calls submitPayment, or calls
        // submitPayment directly.
        launchOrProceed(confirmPaymentLauncher, requireContext(), cardFormViewModel::submitPayment)
    }

    private fun initPaymentData() {
        // Both models receive the same configuration item, so the form rules and the payment
        // request share one setup.
        paymentViewModel.setConfiguration(paymentConfigurationItem)
        cardFormViewModel.setPaymentConfigurationItem(paymentConfigurationItem)
    }

    private fun setupCardSection() {
        val layout = binding.paymentFormLayout

        layout.setupCardExpirationDate {
            showExpirationDatePicker(layout)
        }

        layout.setupCardholderCountry {
            showCountryPicker()
        }

        with(paymentNavigator) {
            // The navigator supplies the country name for display, while observeCountry feeds its
            // country code into the form model.
            observeHomeCountryName().observe(viewLifecycleOwner, layout::setCardholderCountry)
        }
        with(enrollmentViewModel) {
            getFormattedDate().observe(viewLifecycleOwner, layout::setCardExpirationDate)
        }
        observePaymentOptions()
        observeCardSectionState()
    }

    private fun showExpirationDatePicker(layout: CardSectionLayout) {
        // Cancel any ongoing autofill session before leaving the form.
        val afm: AutofillManager? = layout.context.getSystemService(AutofillManager::class.java)
        // getSystemService returns null when autofill is unavailable, and in that case the cancel
        // is skipped.
        afm?.cancel()

        findNavController().navigateDirectionIfPresent(expirationDatePickerDirections)
    }

    private fun showCountryPicker() {
        findNavController().navigateDirectionIfPresent(countryPickerDirections)
    }

    private fun observePaymentOptions() {
        val layout = binding.paymentFormLayout
        with(paymentViewModel) {
            // The qualified reference is needed because, inside with(paymentViewModel), an
            // unqualified callable reference could resolve against the view model.
            getEnrollmentLiveData().observe(viewLifecycleOwner, this@CardPaymentFragment::updateFormsOfPayment)
            getPaymentCurrenciesSource().observe(viewLifecycleOwner, layout::setPaymentCurrencies)
            getFormsOfPaymentLiveData().observe(viewLifecycleOwner, layout::setSelectedPaymentCurrency)
        }
        with(cardFormViewModel) {
            getFormsOfPayment().observe(viewLifecycleOwner, layout::setPaymentType)
            // The state selector is shown only while the form model reports a US country. The
            // chosen ISO code then comes back through stateIsoCode.
            usCountrySelected.observe(viewLifecycleOwner, layout::setStateSelectionVisible)
            stateIsoCode.observe(viewLifecycleOwner, layout::setState)
        }
    }

    private fun observeCardSectionState() {
        with(cardFormViewModel) {
            with(binding.paymentFormLayout) {
                // Inside both with blocks, each unqualified callable reference resolves against
                // the innermost receiver that declares it: the layout first, then
                // cardFormViewModel.
                getUseBillingAddress().observe(viewLifecycleOwner, ::setCardHolderTravelling)
                // Each setup call installs a field listener that forwards the entered value to the
                // matching form-model setter, so the model, not the view, holds the form state.
                setupCardNumber(::setCardNumber)
                setupCardCvv(::setCardCvcInput)
                setupFirstName(::setFirstNameInput)
                setupLastName(::setLastNameInput)
                setupCardholderPhoneNumber(::setPhoneNumber)
                setupAddressStreet(::setStreetInput)
                setupAddressCity(::setCityInput)
                setupAddressPostalCode(::setPostalCode)
                setupIsTravelingCheckbox(::setUseBillingAddress)
                setupFormsOfPaymentList(::setPaymentTypeCode)
                setupOnStateSelectedListener(::setStateIsoCodeInput)
                setupCardFields()

                getBenefitSelected().observe(
                    viewLifecycleOwner,
                    this@CardPaymentFragment::updateBenefitInfoVisibility
                )
            }
        }
    }

    private fun observePricingUi() {
        with(paymentViewModel) {
            getTotalPriceSectionLiveData().observe(viewLifecycleOwner, ::updatePricingUiItem)
        }
    }

    private fun updatePricingUiItem(totalPriceSectionUiItem: PriceAvailability) {
        binding.priceBreakdownLayout.totalPriceSectionUiItem = totalPriceSectionUiItem
    }

    private fun startCreditCard3dsEnrollment(url: String) {
        findNavController().navigateDirectionIfPresent(BookingNavigationDirections.webViewAction(null, url, false))
    }

    private fun updateBenefitInfoVisibility(isVisible: Boolean) {
        binding.benefitInfoLayout.isVisible = isVisible
    }

    private fun updateFormsOfPayment(formsOfPaymentUiItem: FormsOfPaymentUiItem) {
        // An empty code list means no card type can be offered. For example, codes = [] shows an
        // irrecoverable error through the parent fragment and pops this screen without filling the
        // form.
        if (formsOfPaymentUiItem.codes.isEmpty()) {
            handleErrorItem(
                requireParentFragment(),
                IrrecoverableErrorUiItem(
                    title = getString(R.string.dialog_title_unspecified),
                    message = getString(R.string.mmb_no_form_of_payments_error_message),
                )
            )
            findNavController().popBackStack()
        } else {
            // The layout and the form model get the same item, so the payment type codes selected
            // in the list match what the model validates.
            binding.paymentFormLayout.setFormsOfPayment(formsOfPaymentUiItem)
            cardFormViewModel.setFormsOfPayment(formsOfPaymentUiItem)
        }
    }

    private fun navigateToEnrollmentScreen(enrollment: BenefitEnrollment) {
        findNavController()
            .navigateDirectionIfPresent(BookingNavigationDirections.webViewAction(enrollment, null, false))
    }

    private fun navigateToConfirmationScreen() {
        // enrollmentViewModel is activity-scoped, so without clearDate its date would carry over
        // into a later visit to this form. The country is reset the same way before leaving.
        enrollmentViewModel.clearDate()
        paymentNavigator.clearCountry()
        findNavController().navigateDirectionIfPresent(confirmationDirections)
    }
}
