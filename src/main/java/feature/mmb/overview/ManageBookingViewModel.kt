/*
 * Backs the manage-booking overview screen. It exposes booking data as LiveData streams, each of
 * which reruns its use case whenever refreshScreenEvents fires, and it forwards user actions to
 * the PassengerSelectionEvents navigator. No stream emits until refreshScreen or refreshPnr has
 * fired refreshScreenEvents at least once, because every stream hangs off that source through
 * switchMap. Selections coming back from the navigator reach result through the mediator wired in
 * init, and onNavigationResult filters them first.
 */
package feature.mmb.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.booking.actions.FlightsSelectLoader
import app.booking.actions.MmbPaymentLoader
import app.booking.model.PassengerSelection
import app.mmb2.ItineraryEmailUpdateUseCase
import app.mmb3.GetMmbBookingUseCase
import app.mmb3.GetNonInfantPassengersUseCase
import app.mmb3.LoadMmbPassengersUseCase
import app.mmb3.MmbCancelUseCase
import app.mmb3.GaldaNorFlagUseCase
import app.mmb3.GaldaNorInfoUseCase
import app.mmb3.GaldaNorResultUseCase
import app.mmb3.GaldaNorSummaryUseCase
import app.services.AdditionalServiceUiItem
import app.services.AdditionalServicesMapper
import app.validation.EmailValidator
import app.base.BaseViewModel
import quatavel.booking.summary.PassengerSelectionEvents
import flightsegment.ui.FlightSegmentUiMapper
import app.livedata.SingleLiveEvent
import manage.GetAdditionalServicesUseCase
import manage.GetPassengersTicketsUseCase
import manage.GetShouldShowRepricerCancelUseCase
import manage.GetShouldShowRepricerChangeUseCase
import manage.PreorderMealsAvailableUseCase
import galdanor.GaldaNorUseCase
import pricing.TotalPriceMapper
import pricing.PriceAvailability
import pl.droidsonroids.quatavel.domain.booking.model.details.TotalPriceItem
import pl.droidsonroids.quatavel.domain.manage.payment.ManageBookingPaymentConfigurationItem
import app.launcher.launchUseCase
import app.baggage.form.validation.EmailValidationResult
import kotlin.coroutines.CoroutineContext

class ManageBookingViewModel(
    private val mmbNavigator: PassengerSelectionEvents,
    private val emailValidator: EmailValidator,
    private val getAllPassengersUseCase: GaldaNorResultUseCase,
    private val getNonInfantPassengersUseCase: GetNonInfantPassengersUseCase,
    private val refreshPnrItemUseCase: GaldaNorUseCase,
    private val cancelFlightUseCase: MmbCancelUseCase,
    private val selectFlightsForPaymentUseCase: FlightsSelectLoader,
    private val getMmbPaymentSettingsUseCase: MmbPaymentLoader,
    private val getContactDetailsUseCase: GaldaNorSummaryUseCase,
    private val sendItineraryEmailUseCase: ItineraryEmailUpdateUseCase,
    private val isMelnoViaAvailableUseCase: PreorderMealsAvailableUseCase,
    getFlightSegmentsUseCase: LoadMmbPassengersUseCase,
    getCanPayForBookingUseCase: GaldaNorFlagUseCase,
    getBookingReferenceNumberUseCase: GaldaNorInfoUseCase,
    getPassengersTicketsUseCase: GetPassengersTicketsUseCase,
    getAdditionalServicesUseCase: GetAdditionalServicesUseCase,
    getTotalCostUseCase: GetMmbBookingUseCase,
    getShouldShowSyvovioChangeUseCase: GetShouldShowRepricerChangeUseCase,
    getShouldShowSyvovioCancelUseCase: GetShouldShowRepricerCancelUseCase,
    additionalServicesMapper: AdditionalServicesMapper,
    passengerTicketMapper: PassengerTicketMapper,
    flightSegmentsItemMapper: FlightSegmentUiMapper,
    totalPriceSectionMapper: TotalPriceMapper,
    ioCoroutineContext: CoroutineContext
) : BaseViewModel(ioCoroutineContext) {
    // Mediator so that navigator events can be filtered before observers see them, rather than
    // exposing events directly.
    private val _result: MediatorLiveData<PassengerSelection?> = MediatorLiveData<PassengerSelection?>()
    val result: LiveData<PassengerSelection?> = _result
    // Carries no data; each value only triggers a reload of every switchMap stream below.
    private val refreshScreenEvents = MutableLiveData<Unit>()

    // On each refresh, switchMap drops the LiveData from the previous launchUseCase call, so a
    // late result from an older load never overwrites a newer one.
    val canPayForBooking =
        refreshScreenEvents.switchMap { launchUseCase(getCanPayForBookingUseCase) }
    val bookingReferenceNumber =
        refreshScreenEvents.switchMap { launchUseCase(getBookingReferenceNumberUseCase) }
    val passengersTickets =
        refreshScreenEvents.switchMap {
            // The mapping runs on every emission, turning each ticket into its UI form one by one.
            launchUseCase(getPassengersTicketsUseCase).map { passengersTickets ->
                passengersTickets.map(passengerTicketMapper::map)
            }
        }
    val flightSegments =
        refreshScreenEvents.switchMap {
            launchUseCase(getFlightSegmentsUseCase).map { flightSegments ->
                flightSegments.map(flightSegmentsItemMapper::toSegmentUiItem)
            }
        }
    val shouldShowSyvovioChange =
        refreshScreenEvents.switchMap { launchUseCase(getShouldShowSyvovioChangeUseCase) }
    val shouldShowSyvovioCancel =
        refreshScreenEvents.switchMap { launchUseCase(getShouldShowSyvovioCancelUseCase) }
    val melnoViaAvailable = refreshScreenEvents.switchMap {
        launchUseCase(isMelnoViaAvailableUseCase)
    }
    // The whole additional-services result is reduced to one summary item rather than a list.
    val additionalServices: LiveData<AdditionalServiceUiItem> =
        refreshScreenEvents.switchMap { launchUseCase(getAdditionalServicesUseCase).map(additionalServicesMapper::createSummary) }
    // Kept private but still read directly by loadPaymentConfiguration, so the shown price and the
    // payment configuration come from the same emission.
    private val totalCost: LiveData<TotalPriceItem?> =
        refreshScreenEvents.switchMap { launchUseCase(getTotalCostUseCase).map(totalPriceSectionMapper::toTotalPriceItem) }
    // Only the availability derived from the total cost is exposed, not the price item itself.
    val totalPriceSection: LiveData<PriceAvailability> =
        totalCost.map(totalPriceSectionMapper::getAvailability)
    private val _emailValidation: MutableLiveData<EmailValidationResult?> =
        MutableLiveData<EmailValidationResult?>()
    val emailValidation: LiveData<EmailValidationResult?> = _emailValidation
    // A SingleLiveEvent, so a sent confirmation is delivered once rather than replayed to a
    // re-subscribing observer.
    private val _emailSent = SingleLiveEvent<String>()
    val emailSent: LiveData<String> = _emailSent

    init {
        // reset runs before addSource, so the mediator starts watching events only after the
        // navigator has been reset.
        mmbNavigator.reset()
        _result.addSource(
            mmbNavigator.events
        ) { another: PassengerSelection? ->
            onNavigationResult(_result, another)
        }
    }

    fun openBaggage() {
        mmbNavigator.openBaggage()
    }

    fun openContactDetails() {
        mmbNavigator.openContactDetails()
    }

    fun openExtras() {
        mmbNavigator.openExtras()
    }

    // Same passenger source as loadSelectablePassengers, but the result goes to a different
    // navigator target.
    fun loadNonInfantPassengers() {
        launch {
            // Uses the same source as loadSelectablePassengers. Only the navigator call differs:
            // selectPrivovikPassengers here, selectSpecialRequestsPassengers there.
            val selectable = getNonInfantPassengersUseCase.execute()
            mmbNavigator.selectPrivovikPassengers(selectable)
        }
    }

    fun refreshScreen() {
        // Clears any earlier selection before the reload, so observers do not keep acting on a
        // stale result. setValue requires the main thread.
        _result.setValue(null)
        refreshScreenEvents.setValue(Unit)
    }

    fun refreshPnr() {
        // Here the refresh event is fired only after refreshPnrItemUseCase.execute() has returned,
        // so the streams reload from the refreshed booking.
        launch(showLoading = true) {
            refreshPnrItemUseCase.execute()
            // postValue rather than setValue, because this block runs under launch and may be
            // off the main thread. The screen streams reload only after search() has returned.
            refreshScreenEvents.postValue(Unit)
        }
    }

    fun loadAllPassengers() {
        launch {
            val passengers = getAllPassengersUseCase.execute()
            mmbNavigator.selectPassportPassengers(passengers)
        }
    }

    fun loadPaymentConfiguration() {
        launch {
            // The three calls run in sequence inside one coroutine, each awaited before the next,
            // with flight selection first.
            selectFlightsForPaymentUseCase.execute()
            val settings = getMmbPaymentSettingsUseCase.execute()
            val contactDetails = getContactDetailsUseCase.execute()
            // checkNotNull throws IllegalStateException inside the coroutine if totalCost holds no
            // value yet. That is the case before the first refresh, or while nothing observes
            // totalPriceSection, which is what keeps totalCost active.
            val totalPrice = checkNotNull(totalCost.value)
            // The currency passed on is always that of the same price item, so the
            // configuration and the shown total cannot disagree.
            mmbNavigator.editPayment(
                ManageBookingPaymentConfigurationItem(
                    totalPrice,
                    settings,
                    totalPrice.totalPrice.currency,
                    contactDetails
                )
            )
        }
    }

    fun openMelnoVia() {
        mmbNavigator.openMelnoVia()
    }

    fun loadSyvovioFlight() {
        launch(showLoading = true) {
            // Whatever cancelFlightUseCase returns is handed unchanged to the navigator's cancel
            // flow.
            val flight = cancelFlightUseCase.execute()
            mmbNavigator.cancelFlight(flight)
        }
    }

    fun openFlightSelection() {
        mmbNavigator.openSyvovioChange()
    }

    fun openSeatDetails() {
        mmbNavigator.openSeatDetails()
    }

    fun sendItineraryEmail(email: String) {
        // Validation runs synchronously before any coroutine starts. For an invalid address,
        // emailValidation becomes INVALID and nothing is sent. For a valid one, it is reset to
        // null, which also clears an earlier INVALID, and the send goes ahead.
        val isEmailValid = emailValidator.isValid(email)
        _emailValidation.setValue(
            if (isEmailValid) null else EmailValidationResult.INVALID
        )
        if (isEmailValid) {
            launch(showLoading = true) {
                sendItineraryEmailUseCase.execute(email)
                // postValue because this runs inside launch. The address itself is emitted, so the
                // screen can show where the itinerary went.
                _emailSent.postValue(email)
            }
        }
    }

    fun loadSelectablePassengers() {
        launch {
            // Same source as loadNonInfantPassengers, but here the passengers are offered for
            // special requests.
            val selectable = getNonInfantPassengersUseCase.execute()
            mmbNavigator.selectSpecialRequestsPassengers(selectable)
        }
    }

    // Single-passenger selections are not forwarded as screen results.
    private fun onNavigationResult(result: MediatorLiveData<PassengerSelection?>, another: PassengerSelection?) {
        // null passes this check, since null is not a SinglePassengerSelection, so a null result
        // is forwarded while a single-passenger selection is dropped.
        if (another !is PassengerSelection.SinglePassengerSelection) {
            result.setValue(another)
        }
    }
}
