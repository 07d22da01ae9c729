/*
 * Drives the manage-booking main screen: it inflates a view binding, shows booking data from
 * LiveData on a view model shared with the host activity, and forwards section clicks to that view
 * model. Clicks do not navigate directly; the view model publishes a PassengerSelection on result,
 * and navigateToSelectedMmbScreen turns it into a navigation direction. Setup runs in
 * onViewCreated in this order: an optional PNR refresh from the nav arguments, the refreshScreen
 * call and result observer, click and data observers, then toolbar and back handling. The binding
 * lives only between onCreateView and onDestroyView.
 */
package pl.droidsonroids.gulfair.feature.mmb.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding2.MmbMainBinding
import app.dialog.showSuccessDialog
import app.error3.ErrorDialogHost
import mmb.MmbMainFragmentArgs
import feature.mmb.overview.ManageBookingViewModel
import app.diagnostics.navigateDirectionIfPresent
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import pl.droidsonroids.gulfair.base.R
import pricing.PriceAvailability
import app.booking.model.PassengerSelection
import app.booking.model.BookingScreen
import pl.droidsonroids.quatavel.feature.mmb.main.MmbMainDirections
import app.services.AdditionalServiceUiItem
import app.flights.FlightSegmentUiItem
import app.ui.passenger.PassengerTicketUiItem
import app.booking.ui.ToolbarFragment
import app.textinput.setValidationError

class MmbMainFragment : ToolbarFragment(), ErrorDialogHost {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding is held only while the view
     * exists.
     */
    private var mainBinding: MmbMainBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so callers
     * must run inside the view lifecycle.
     */
    private val binding get() = mainBinding!!

    private val args: MmbMainFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so its state outlives this fragment's view and is shared with other
     * fragments of the same activity.
     */
    private val viewModel: ManageBookingViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mainBinding = MmbMainBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding lets the destroyed view hierarchy be garbage collected while the
        // fragment instance itself stays alive.
        mainBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The PNR is reloaded only when the navigation argument requests it, not on every view
        // creation.
        if (args.shouldRefreshPnr) {
            viewModel.refreshPnr()
        }
        observeNavigation()

        bindClicks()

        setupToolbar()
    }

    /**
     * The view model is the only error source this host exposes.
     */
    override val errorSources: Array<ManageBookingViewModel> get() = arrayOf(viewModel)

    private fun setupToolbar() {
        // The toolbar's navigation icon and the system back button both lead to navigateBack.
        getBinding().root.setNavigationOnClickListener { navigateBack() }
        // Because the callback is registered with viewLifecycleOwner, it is removed when the view
        // is destroyed and is not added again each time the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { navigateBack() }
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun bindClicks() {
        // Each section only asks the view model for a target. The passport, special-requests and
        // privovik sections load different passenger sets: all passengers, selectable passengers
        // and non-infant passengers.
        binding.seatDetailsSection.setOnClickListener { viewModel.openSeatDetails() }
        binding.passportInfoSection.setOnClickListener { viewModel.loadAllPassengers() }
        binding.specialRequestsSection.setOnClickListener { viewModel.loadSelectablePassengers() }
        binding.privovikSection.setOnClickListener { viewModel.loadNonInfantPassengers() }
        binding.baggageSection.setOnClickListener { viewModel.openBaggage() }
        binding.extrasSection.setOnClickListener { viewModel.openExtras() }
        binding.contactDetailsSection.setOnClickListener { viewModel.openContactDetails() }
        // These registrations use viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again with the next view.
        observeNotPaidInfoSection()
        observeMelnoVia()
        observeBookingReference()
        observePassengersTickets()
        observeFlightSegments()
        observeAdditionalServices()
        observeEmailSent()
        observeTotalPrice()
        observeSyvovioChange()
        observeSyvovioCancel()
    }

    private fun observeAdditionalServices() {
        viewModel.additionalServices.observe(viewLifecycleOwner, this::updateAdditionalServicesUiItem)
    }

    private fun observeBookingReference() {
        viewModel.bookingReferenceNumber.observe(viewLifecycleOwner, this::updateBookingReferenceNumber)
    }

    private fun observeFlightSegments() {
        viewModel.flightSegments.observe(viewLifecycleOwner, this::updateFlightSegments)
    }

    private fun updateFlightSegments(segmentsList: List<FlightSegmentUiItem>) {
        // Each segment's calendar button is routed to onCalendarButtonClicked.
        binding.flightSegmentsInfoView.setSegments(segmentsList, this::onCalendarButtonClicked)
    }

    private fun observeEmailSent() {
        viewModel.emailSent.observe(viewLifecycleOwner) {
            // The emitted value is placed into the localized confirmation text.
            val message = getString(R.string.mmb_main_section_itinerary_email_sent, it)
            showSuccessDialog(message)
            // The input is cleared only after a send is confirmed, so a failed send keeps what the
            // user typed.
            binding.mmbItineraryEmailInput.setText(null)
        }
        // The view model's validation result is shown directly on the input layout.
        viewModel.emailValidation.observe(viewLifecycleOwner, binding.mmbItineraryEmailInputLayout::setValidationError)
        // The raw text is passed on unchecked, so validation happens in the view model and shows
        // up through emailValidation.
        binding.sendItineraryEmailButton.setOnClickListener { viewModel.sendItineraryEmail(binding.mmbItineraryEmailInput.text.toString()) }
    }

    private fun observePassengersTickets() {
        viewModel.passengersTickets.observe(viewLifecycleOwner, this::updatePassengersTickets)
    }

    private fun observeNotPaidInfoSection() {
        viewModel.canPayForBooking.observe(viewLifecycleOwner, this::updateNotPaidInfoSection)
        // Loading the payment configuration leads to a PaymentScreen target arriving on result.
        binding.payLaterInfoView.setOnButtonClickListener { viewModel.loadPaymentConfiguration() }
    }

    private fun observeMelnoVia() {
        // A single flag controls both the section and its separator, so the two always appear or
        // hide together.
        viewModel.melnoViaAvailable.observe(viewLifecycleOwner) { isVisible ->
            binding.melnoViaSection.isVisible = isVisible
            binding.melnoViaSeparator.isVisible = isVisible
        }
        binding.melnoViaSection.setOnClickListener { viewModel.openMelnoVia() }
    }

    private fun observeTotalPrice() {
        viewModel.totalPriceSection.observe(viewLifecycleOwner, this::updatePricingUiItem)
    }

    private fun observeSyvovioCancel() {
        viewModel.shouldShowSyvovioCancel.observe(viewLifecycleOwner, this::updateSyvovioCancelButtonVisibility)
        binding.syvovioCancelButton.setOnClickListener { viewModel.loadSyvovioFlight() }
    }

    private fun observeSyvovioChange() {
        viewModel.shouldShowSyvovioChange.observe(viewLifecycleOwner, this::updateSyvovioChangeButtonVisibility)
        binding.syvovioChangeButton.setOnClickListener { viewModel.openFlightSelection() }
    }

    private fun updateAdditionalServicesUiItem(additionalServiceUiItem: AdditionalServiceUiItem) {
        binding.additionalServicesView.uiItem = additionalServiceUiItem
    }

    private fun updateBookingReferenceNumber(refNumber: String) {
        binding.bookingRefNumberText.text = refNumber
    }

    private fun updatePassengersTickets(ticketsList: List<PassengerTicketUiItem>) {
        binding.passengersTicketsInfoView.setPassengersTicketsList(ticketsList)
    }

    private fun updateNotPaidInfoSection(isVisible: Boolean) {
        binding.payLaterInfoView.isVisible = isVisible
    }

    private fun updatePricingUiItem(totalPriceSectionUiItem: PriceAvailability) {
        binding.payNowPriceBreakdownLayout.totalPriceSectionUiItem = totalPriceSectionUiItem
    }

    private fun updateSyvovioCancelButtonVisibility(isVisible: Boolean) {
        binding.syvovioCancelButton.isVisible = isVisible
    }

    private fun updateSyvovioChangeButtonVisibility(isVisible: Boolean) {
        binding.syvovioChangeButton.isVisible = isVisible
    }

    /**
     * TargetSelection maps each screen to a direction, passing screen data such as isForced,
     * canceledFlight or configuration as arguments. SinglePassengerSelection always throws.
     * MultiPassengerSelection opens passenger choice with true only for SpecialRequestsScreen, so
     * a passport target yields false. A null result does nothing.
     */
    private fun navigateToSelectedMmbScreen(navigationAction: PassengerSelection?) {
        // Every BookingScreen is matched explicitly, so adding a screen fails to compile until it gets
        // a destination or is rejected here.
        when (navigationAction) {
            is PassengerSelection.TargetSelection -> findNavController().navigateDirectionIfPresent(
                when (val screenType = navigationAction.target) {
                    BookingScreen.BaggageScreen -> MmbMainDirections.toBaggage()
                    BookingScreen.ExtrasScreen -> MmbMainDirections.toExtras()
                    is BookingScreen.ContactDetailsScreen -> MmbMainDirections.toContactDetails(screenType.isForced)
                    BookingScreen.SyvovioChangeScreen -> MmbMainDirections.toChangeFlights()
                    is BookingScreen.SyvovioCancelScreen -> MmbMainDirections.toCancelFlights(screenType.canceledFlight)
                    // These three screens need a chosen passenger, so they are valid only through
                    // MultiPassengerSelection and throw when reached as a plain target.
                    BookingScreen.SpecialRequestsScreen, BookingScreen.PassportInfoScreen, BookingScreen.PrivovikScreen ->
                        throw IllegalArgumentException("Passenger must be specified for $screenType screen")
                    is BookingScreen.PaymentScreen -> MmbMainDirections.toPayment(screenType.configuration)
                    BookingScreen.MelnoViaScreen -> MmbMainDirections.toMelnoVia()
                    BookingScreen.SeatDetailsScreen -> MmbMainDirections.toSeatSelection()
                })
            is PassengerSelection.SinglePassengerSelection -> throw IllegalArgumentException("Direct navigation with selected passenger is forbidden from this screen")
            is PassengerSelection.MultiPassengerSelection -> findNavController().navigateDirectionIfPresent(
                MmbMainDirections.toPassengerChoice(navigationAction.target == BookingScreen.SpecialRequestsScreen))
            null -> Unit
        }
    }

    private fun observeNavigation() {
        // The refresh is requested before the observer is attached. When the observer attaches, it
        // also receives the value already held on result, if there is one.
        viewModel.refreshScreen()
        viewModel.result.observe(viewLifecycleOwner) { navigateToSelectedMmbScreen(it) }
    }

    fun onCalendarButtonClicked(uri: Uri) {
        // Opens the segment's URI with ACTION_VIEW inside a chooser, so the user picks which app
        // handles it.
        val intentView = Intent(Intent.ACTION_VIEW, uri)
        startActivity(Intent.createChooser(intentView, "choose"))
    }
}
