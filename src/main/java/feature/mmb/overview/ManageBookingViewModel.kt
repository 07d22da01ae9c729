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
import base.BaseViewModel
import quatavel.booking.summary.PassengerSelectionEvents
import flightsegment.ui.FlightSegmentUiMapper
import livedata.SingleLiveEvent
import livedata.nonNullValue
import manage.GetAdditionalServicesUseCase
import manage.GetPassengersTicketsUseCase
import manage.GetShouldShowRepricerCancelUseCase
import manage.GetShouldShowRepricerChangeUseCase
import manage.PreorderMealsAvailableUseCase
import galdanor.GaldaNorUseCase
import pricing.TotalPriceMapper
import pricing.TotalPriceSectionUiItem
import pl.droidsonroids.quatavel.domain.booking.model.details.TotalPriceItem
import pl.droidsonroids.quatavel.domain.manage.payment.ManageBookingPaymentConfigurationItem
import usecase.toLiveData
import validation.EmailValidationResult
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
    private val _result: MediatorLiveData<PassengerSelection?> = MediatorLiveData<PassengerSelection?>()
    val result: LiveData<PassengerSelection?> = _result
    // Every screen stream below switches on this event, so none of them loads until refreshScreen
    // or refreshPnr fires. Each firing subscribes again to the use cases.
    private val refreshScreenEvents = SingleLiveEvent<Unit>()

    val canPayForBooking =
        refreshScreenEvents.switchMap { getCanPayForBookingUseCase.toLiveData() }
    val bookingReferenceNumber =
        refreshScreenEvents.switchMap { getBookingReferenceNumberUseCase.toLiveData() }
    val passengersTickets =
        refreshScreenEvents.switchMap {
            getPassengersTicketsUseCase.toLiveData().map { passengersTickets ->
                passengersTickets.map(passengerTicketMapper::map)
            }
        }
    val flightSegments =
        refreshScreenEvents.switchMap {
            getFlightSegmentsUseCase.toLiveData().map { flightSegments ->
                flightSegments.map(flightSegmentsItemMapper::toSegmentUiItem)
            }
        }
    val shouldShowSyvovioChange =
        refreshScreenEvents.switchMap { getShouldShowSyvovioChangeUseCase.toLiveData() }
    val shouldShowSyvovioCancel =
        refreshScreenEvents.switchMap { getShouldShowSyvovioCancelUseCase.toLiveData() }
    val melnoViaAvailable = refreshScreenEvents.switchMap {
        isMelnoViaAvailableUseCase.toLiveData()
    }
    val additionalServices: LiveData<AdditionalServiceUiItem> =
        refreshScreenEvents.switchMap { getAdditionalServicesUseCase.toLiveData().map(additionalServicesMapper::createUiItem) }
    // Kept private because loadPaymentConfiguration needs the domain item. The UI gets the mapped
    // section below.
    private val totalCost: LiveData<TotalPriceItem> =
        refreshScreenEvents.switchMap { getTotalCostUseCase.toLiveData().map(totalPriceSectionMapper::createItem) }
    val totalPriceSection: LiveData<TotalPriceSectionUiItem> =
        totalCost.map(totalPriceSectionMapper::createUiItem)
    private val _emailValidation: MutableLiveData<EmailValidationResult?> =
        MutableLiveData<EmailValidationResult?>()
    val emailValidation: LiveData<EmailValidationResult?> = _emailValidation
    // A single live event, so a confirmation is delivered once and not replayed to a new observer.
    private val _emailSent = SingleLiveEvent<String>()
    val emailSent: LiveData<String> = _emailSent

    init {
        mmbNavigator.reset()
        // Every event from the navigator goes through onNavigationResult before it reaches result.
        _result.addSource(
            mmbNavigator.events
        ) { another: PassengerSelection? ->
            onNavigationResult(_result, another)
        }
    }

    fun navigateBack() {
        mmbNavigator.selectNone()
    }

    fun closeScreen() {
        mmbNavigator.close()
    }

    fun navigateToNext() {
        mmbNavigator.clearSelection()
    }

    fun loadNonInfantPassengers() {
        launchWork {
            // Uses the same source as loadSelectablePassengers. Only the navigator call differs:
            // selectPassengers here, updatePassengers there.
            val selectable = getNonInfantPassengersUseCase.getError()
            mmbNavigator.selectPassengers(selectable)
        }
    }

    fun refreshScreen() {
        // The last navigation result is cleared first, so observers of result see null for the
        // refreshed screen rather than the earlier selection.
        _result.setValue(null)
        refreshScreenEvents.setValue(Unit)
    }

    fun refreshPnr() {
        launchWork(showLoading = true) {
            refreshPnrItemUseCase.search()
            // postValue rather than setValue, because this block runs under launchWork and may be
            // off the main thread. The screen streams reload only after search() has returned.
            refreshScreenEvents.postValue(Unit)
        }
    }

    fun loadAllPassengers() {
        launchWork {
            val passengers = getAllPassengersUseCase.getError()
            mmbNavigator.deselectPassengers(passengers)
        }
    }

    fun loadPaymentConfiguration() {
        launchWork {
            selectFlightsForPaymentUseCase.loadAllFlights()
            val settings = getMmbPaymentSettingsUseCase.getError()
            val contactDetails = getContactDetailsUseCase.getContactDetails()
            // totalCost only holds a value after a refresh has fired and while totalPriceSection
            // or totalCost has an active observer. switchMap and map do not compute for inactive
            // chains.
            val totalPrice = totalCost.nonNullValue()
            // The amount passed on is always the total of the same price item, so the
            // configuration and the shown total cannot disagree.
            mmbNavigator.editPayment(
                ManageBookingPaymentConfigurationItem(
                    totalPrice,
                    settings,
                    totalPrice.total.amount,
                    contactDetails
                )
            )
        }
    }

    fun openManageServices() {
        mmbNavigator.reload()
    }

    fun loadSyvovioFlight() {
        launchWork(showLoading = true) {
            val flight = cancelFlightUseCase.cancelFlight()
            mmbNavigator.cancelFlight(flight)
        }
    }

    fun openFlightSelection() {
        mmbNavigator.confirmSelection()
    }

    fun openManageBooking() {
        mmbNavigator.goBack()
    }

    fun sendItineraryEmail(email: String) {
        val isEmailValid = emailValidator.isValid(email)
        // null means valid. Setting it on every call clears an earlier Invalid once a good address
        // is entered.
        _emailValidation.setValue(
            if (isEmailValid) null else EmailValidationResult.Invalid
        )
        // Nothing is sent for an invalid address.
        if (isEmailValid) {
            launchWork(showLoading = true) {
                sendItineraryEmailUseCase.updateItineraryEmail(email)
                // The event fires only after updateItineraryEmail returns, and carries the address
                // that was sent.
                _emailSent.postValue(email)
            }
        }
    }

    fun loadSelectablePassengers() {
        launchWork {
            val selectable = getNonInfantPassengersUseCase.getError()
            mmbNavigator.updatePassengers(selectable)
        }
    }

    // Single-passenger selections are not forwarded as screen results.
    private fun onNavigationResult(result: MediatorLiveData<PassengerSelection?>, another: PassengerSelection?) {
        if (another !is PassengerSelection.SinglePassengerSelection) {
            result.setValue(another)
        }
    }
}
