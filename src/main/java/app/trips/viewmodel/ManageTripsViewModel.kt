/*
 * Backs the trips screen by merging a saved TripsViewState with an FFP-account flag and the trip
 * list for a clock value into uiState. Every action reads uiState.value, copies it with changed
 * fields and writes the copy back to savedStateHandle under KEY_STATE, which makes uiState
 * re-emit. Input handlers validate the add-booking PNR and last name and gate the add button.
 * refreshTrips then submits those fields under a timeout and routes failures to showError or
 * showTimeoutError. Other actions start a manage-booking session, remove trips or emit a check-in
 * URL, and scheduleTimeUpdate advances the clock that drives the trip query.
 */
package app.trips.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.baggage.model.TripUpdateCredentials
import app.ffp.FfpFlowProvider
import app.trips.FfpTripsLoader
import app.ffp2.FfpAccountDetails
import app.launcher.ExceptionRetryPolicy
import app.logging.AppLogger
import app.trips.CurrentTimeProvider
import app.trips.DeepLinkUrlResolver
import app.trips.LocalTripResolver
import app.trips.TripDetailsLoader
import app.trips.TripEventLogger
import app.trips.TripLocatorSaver
import app.trips.TripTimeResolver
import app.trips.model.Trip
import app.trips.model.TripsAnalyticsEvent
import app.trips.PastTripChecker
import app.trips.validation.ContactDetailsStatus
import app.trips.validation.LoadingState
import app.trips.validation.TripsViewState
import app.trips.validation.ValidationError
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import java.util.concurrent.CancellationException

class ManageTripsViewModel(
    private val savedStateHandle: SavedStateHandle,
    observeFfpAccountUseCase: FfpFlowProvider,
    private val tripsInputValidator: TripsInputValidator,
    private val updateTripUseCase: PastTripChecker,
    private val removePastTripsUseCase: LocalTripResolver,
    private val removeSingleTripUseCase: TripLocatorSaver,
    private val isUnprocessableEntityErrorUseCase: ExceptionRetryPolicy,
    getAllTripsUseCase: TripTimeResolver,
    private val buildSpecificCheckInUrlUseCase: DeepLinkUrlResolver,
    private val startTripMmbSessionUseCase: TripDetailsLoader,
    private val logAnalyticsEventUseCase: TripEventLogger,
    private val updateFfpTripsUseCase: FfpTripsLoader,
    private val getCurrentTimeUseCase: CurrentTimeProvider,
    ): ViewModel() {

    /**
     * Read-only view of _refreshEvents carrying check-in URLs, assigned in init.
     */
    val refreshEvents: SharedFlow<String>

    /**
     * These hold the latest coroutines started by startMmbSession and confirmTripRemoval, and each
     * call replaces the stored reference.
     */
    private var refreshJob: Job? = null
    private var submitJob: Job? = null

    /**
     * Created with no replay and no buffer, so an emitted URL reaches only collectors subscribed
     * at that moment; with none, emit returns at once and the value is dropped.
     */
    private val _refreshEvents = MutableSharedFlow<String>()

    /**
     * Must stay below _refreshEvents, because initializers and init blocks run top to bottom and
     * an earlier position would read it before assignment.
     */
    init {
        refreshEvents = _refreshEvents.asSharedFlow()
    }

    /**
     * Clock value that selects which trips getAllTripsUseCase returns. It starts at construction
     * time and changes only through scheduleTimeUpdate, and as a StateFlow it ignores an emit
     * equal to its current value, so an unchanged time does not re-query.
     */
    private val currentTime = MutableStateFlow(getCurrentTimeUseCase.execute(Unit))
    /**
     * combine emits nothing until all three sources have produced a value, so until then
     * uiState.value is EMPTY and any action copies EMPTY. Trips and isUserLoggedIn in the saved
     * copy are always overwritten here by the live values. flatMapLatest drops the trip flow for
     * an old time once a new one arrives, and Eagerly starts collecting at construction.
     */
    val uiState: StateFlow<TripsViewState> = combine(
        savedStateHandle.getStateFlow(KEY_STATE, TripsViewState.EMPTY),
        ValidityFlow(observeFfpAccountUseCase.execute(Unit)),
        currentTime.flatMapLatest { now -> getAllTripsUseCase.execute(now) },
    ) { state, isUserLoggedIn, trips ->
        state.copy(trips = trips, isUserLoggedIn = isUserLoggedIn)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = TripsViewState.EMPTY,
    )
    /**
     * Marks the add-booking sheet visible and touches no error fields.
     */
    fun clearValidationErrors(){
        savedStateHandle[KEY_STATE] = uiState.value.copy(
           isTripAddBottomSheetVisible = true)
    }

    /**
     * The analytics event is logged synchronously before the coroutine starts, so it is recorded
     * even if resolving the URL fails.
     */
    fun checkIn(pnr: String){
        logAnalyticsEventUseCase.execute(TripsAnalyticsEvent.CheckIn)
        viewModelScope.launch {
            _refreshEvents.emit(buildSpecificCheckInUrlUseCase.resolveUrl(pnr))
        }
    }

    /**
     * Example: an invalid "A" shows no error because it is shorter than 2, while an invalid "A1"
     * does. The button is enabled only when this name and the stored PNR both pass.
     * addBookingError is LocalValidationFailed if either field shows an error and null otherwise,
     * which also clears a remote or outdated-trip error.
     */
    fun onLastNameChanged(lastName: String) {
        val isLastNameValid = tripsInputValidator.isValidLastName(lastName)
        val showError = !isLastNameValid && lastName.length >= 2
        savedStateHandle[KEY_STATE] = uiState.value.copy(
            addBookingLastName = lastName,
            isLastNameErrorVisible = showError,
            addBookingButtonState = if (isLastNameValid && tripsInputValidator.isValidPnr(uiState.value.addBookingPnr)) {
                LoadingState.Enabled
            } else {
                LoadingState.Disabled
            },
            addBookingError = if (uiState.value.isPnrErrorVisible || showError) ValidationError.LocalValidationFailed else null,
        )
    }

    /**
     * Any non-empty invalid name shows the error, with no 2-character minimum, and an empty name
     * never does. A Loading button stays Loading, so revalidating during a submission does not
     * re-enable it.
     */
    fun revalidateLastName() {
        val isLastNameValid = tripsInputValidator.isValidLastName(uiState.value.addBookingLastName)
        val showError = !isLastNameValid && uiState.value.addBookingLastName.isNotEmpty()
        savedStateHandle[KEY_STATE] = uiState.value.copy(
            isLastNameErrorVisible = showError,
            addBookingButtonState = when {
                uiState.value.addBookingButtonState == LoadingState.Loading -> LoadingState.Loading
                isLastNameValid && tripsInputValidator.isValidPnr(uiState.value.addBookingPnr) -> LoadingState.Enabled
                else -> LoadingState.Disabled
            },
            addBookingError = if (uiState.value.isPnrErrorVisible || showError) ValidationError.LocalValidationFailed else null,
        )
    }


    /**
     * The loaded Boolean maps to mmbState: true gives ValidContactDetails and false gives
     * MissingContactDetails. The page loader is shown inside the try, and both outcomes hide it
     * again.
     */
    fun startMmbSession(pnr: String){
        logAnalyticsEventUseCase.execute(TripsAnalyticsEvent.Mmb)
        refreshJob = viewModelScope.launch {
            // Cancellation is rethrown, every other failure ends up in the result
            val result: Result<Boolean> = try {
                savedStateHandle[KEY_STATE] = uiState.value.copy(isPageLoaderVisible = true)
                Result.success(startTripMmbSessionUseCase.loadTrip(pnr))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onSuccess { hasLastName ->
                savedStateHandle[KEY_STATE] = uiState.value.copy(
                    isPageLoaderVisible = false,
                    mmbState = if (hasLastName) {
                        ContactDetailsStatus.ValidContactDetails
                    } else {
                        ContactDetailsStatus.MissingContactDetails
                    })
            }.onFailure {
                // Any non-cancellation failure, including a Throwable that is not an Exception,
                // shows the generic popup.
                AppLogger.logError(it)
                savedStateHandle[KEY_STATE] = uiState.value.copy(
                        isUnspecifiedErrorPopUpVisible = true,
                        isPageLoaderVisible = false,
                    )
            }
        }
    }

    fun resetState(){
        savedStateHandle[KEY_STATE] = uiState.value.copy(
            mmbState = null
        )
    }

    /**
     * Input is uppercased before it is checked and stored, so "ab12cd" becomes "AB12CD". The
     * format error appears only from 6 characters on: a failing "AB12" shows nothing, but a
     * failing 6-character value does. The button and addBookingError follow the same rules as in
     * onLastNameChanged.
     */
    fun onPnrChanged(rawPnr: String) {
        val pnrUpperCase = rawPnr.uppercase()
        val isPnrFormatValid = tripsInputValidator.isValidPnr(pnrUpperCase)
        val showError = !isPnrFormatValid && pnrUpperCase.length >= 6
        savedStateHandle[KEY_STATE] = uiState.value.copy(
            addBookingPnr = pnrUpperCase,
            isPnrErrorVisible = showError,
            addBookingButtonState = if (isPnrFormatValid && tripsInputValidator.isValidLastName(uiState.value.addBookingLastName)) {
                LoadingState.Enabled
            } else {
                LoadingState.Disabled
            },
            addBookingError = if (showError || uiState.value.isLastNameErrorVisible) ValidationError.LocalValidationFailed else null,
        )
    }

    /**
     * Mirrors revalidateLastName: any non-empty invalid stored PNR shows the error, and a Loading
     * button stays Loading.
     */
    fun revalidatePnr() {
        val isPnrValid = tripsInputValidator.isValidPnr(uiState.value.addBookingPnr)
        val showError = !isPnrValid && uiState.value.addBookingPnr.isNotEmpty()
        savedStateHandle[KEY_STATE] = uiState.value.copy(
            isPnrErrorVisible = showError,
            addBookingButtonState = when {
                uiState.value.addBookingButtonState == LoadingState.Loading -> LoadingState.Loading
                isPnrValid && tripsInputValidator.isValidLastName(uiState.value.addBookingLastName) -> LoadingState.Enabled
                else -> LoadingState.Disabled
            },
            addBookingError = if (showError || uiState.value.isLastNameErrorVisible) ValidationError.LocalValidationFailed else null,
        )
    }

    /**
     * Both loaders are shown synchronously, before the coroutine runs the FFP update and then the
     * trip update.
     */
    fun confirmTripRemoval(trip: Trip?) {
        savedStateHandle[KEY_STATE] = uiState.value.copy(
                isPageLoaderVisible = true,
                isRefreshingFromPull = true,
        )
        submitJob = viewModelScope.launch {
            val result: Result<Unit> = try {
                // A failing FFP update is only logged, so the trip update below still runs.
                val ffpResult: Result<Unit> = try {
                    updateFfpTripsUseCase.execute()
                    Result.success(Unit)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Result.failure(e)
                }
                ffpResult.onFailure { AppLogger.logError(it) }
                // A null trip skips this step, so success rests on the FFP update alone. A
                // non-null trip is passed by PNR with a null last name, and a failure here reaches
                // the outer catch and shows the generic popup.
                if (trip != null) {
                    updateTripUseCase.execute(
                        TripUpdateCredentials(pnr = trip.pnr, lastName = null),
                    )
                }
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // Both outcomes clear both loaders.
            result.onSuccess {
                savedStateHandle[KEY_STATE] = uiState.value.copy(
                        isRefreshingFromPull = false,
                        isPageLoaderVisible = false,
                    )
            }.onFailure {
                AppLogger.logError(it)
                savedStateHandle[KEY_STATE] = uiState.value.copy(
                        isUnspecifiedErrorPopUpVisible = true,
                        isRefreshingFromPull = false,
                        isPageLoaderVisible = false,
                    )
            }
        }
    }

    /**
     * Past-trip removal finishes before the new time is emitted, so the trip query for that time
     * runs after the removal. Exceptions from either call are not caught here.
     */
    fun scheduleTimeUpdate() {
        viewModelScope.launch {
            removePastTripsUseCase.execute()
            // This local shadows the field, which is why the next line uses the qualified this.
            val currentTime = getCurrentTimeUseCase.execute(Unit)
            this@ManageTripsViewModel.currentTime.emit(currentTime)
        }
    }

    /**
     * Success clears tripPendingRemoval. A failure is only logged and leaves the pending trip set,
     * and the trip is identified by its pnr alone.
     */
    fun deleteTrip(tripItem: Trip) {
        viewModelScope.launch {
            try {
                removeSingleTripUseCase.saveTrip(tripItem.pnr)
                savedStateHandle[KEY_STATE] = uiState.value.copy(
                    tripPendingRemoval = null
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AppLogger.logError(e)
            }
        }
    }

    /**
     * Marks the trip pending removal until deleteTrip or clearLoading clears it.
     */
    fun selectTrip(tripItem: Trip) {
        savedStateHandle[KEY_STATE] =
            uiState.value.copy(tripPendingRemoval = tripItem)
    }

    /**
     * Clears the scrollTargetPnr that a successful refreshTrips sets.
     */
    fun onScrollPositionReset() {
        AppLogger.d("Scroll position reset")
        savedStateHandle[KEY_STATE] = uiState.value.copy(scrollTargetPnr = null)
    }

    /**
     * refreshTrips routes every non-timeout failure here. An unprocessable-entity failure marks
     * both fields invalid with RemoteValidationFailed, and any other failure shows the generic
     * popup. Both branches re-enable the button and form that refreshTrips disabled.
     */
    private fun showError(exception: Exception) {
        logAnalyticsEventUseCase.execute(TripsAnalyticsEvent.Error)
        if (isUnprocessableEntityErrorUseCase.execute(exception)) {
            savedStateHandle[KEY_STATE] = uiState.value.copy(
                isPnrErrorVisible = true,
                isLastNameErrorVisible =  true,
                addBookingButtonState = LoadingState.Enabled,
                addBookingError = ValidationError.RemoteValidationFailed,
                isAddBookingFormEnabled = true,
            )
        } else {
            savedStateHandle[KEY_STATE] = uiState.value.copy(
                isUnspecifiedErrorPopUpVisible = true,
                addBookingButtonState = LoadingState.Enabled,
                isAddBookingFormEnabled = true,
            )
        }
    }

    /**
     * Field errors stay as they were, and the button and form are re-enabled.
     */
    private fun showTimeoutError() {
        logAnalyticsEventUseCase.execute(TripsAnalyticsEvent.Timeout)
        savedStateHandle[KEY_STATE] = uiState.value.copy(
            isUnspecifiedErrorPopUpVisible = true,
            addBookingButtonState = LoadingState.Enabled,
            isAddBookingFormEnabled = true,
        )
    }


    /**
     * Hides the generic error popup that the failure paths set.
     */
    fun clearEvents() {
            savedStateHandle[KEY_STATE] = uiState.value.copy(isUnspecifiedErrorPopUpVisible = false)
    }

    /**
     * The button is set to Loading and the form disabled synchronously, then the stored PNR and
     * trimmed last name are submitted.
     */
    fun refreshTrips() {
        savedStateHandle[KEY_STATE] = uiState.value.copy(
            addBookingButtonState = LoadingState.Loading,
            isAddBookingFormEnabled = false,
        )
        viewModelScope.launch {
            try {
                // After 30 s withTimeout throws TimeoutCancellationException. It is caught before
                // Exception below, so a timeout shows the timeout popup and skips showError.
                val tripExists = withTimeout(addTripTimeoutMillis()) {
                    updateTripUseCase.execute(
                        TripUpdateCredentials(
                            pnr = uiState.value.addBookingPnr,
                            lastName = uiState.value.addBookingLastName.trim(),
                        ),
                    )
                }
                // Both fields are cleared in either case. If the trip exists, the sheet closes and
                // scrollTargetPnr gets the submitted PNR, which works because the copy arguments
                // are evaluated before the write, while uiState.value still holds it. Otherwise
                // the sheet stays open with TripOutdated.
                savedStateHandle[KEY_STATE] = uiState.value.copy(
                    isPnrErrorVisible = false,
                    isLastNameErrorVisible = false,
                    addBookingButtonState = LoadingState.Disabled,
                    addBookingPnr = "",
                    addBookingLastName = "",
                    addBookingError = if (tripExists) null else ValidationError.TripOutdated,
                    isAddBookingFormEnabled = true,
                    isTripAddBottomSheetVisible = tripExists.not(),
                    scrollTargetPnr = if (tripExists) uiState.value.addBookingPnr else null,
                )
                // Logged after a successful call whether or not the trip exists, and never on
                // failure.
                logAnalyticsEventUseCase.execute(TripsAnalyticsEvent.Add)
            } catch (exception: TimeoutCancellationException) {
                AppLogger.logError(exception)
                showTimeoutError()
            } catch (exception: Exception) {
                AppLogger.logError(exception)
                showError(exception)
            }
        }
    }

    /**
     * Clears the pending removal and hides the add-booking sheet in a single write.
     */
    fun clearLoading(){
        savedStateHandle[KEY_STATE] = uiState.value.copy(tripPendingRemoval = null, isTripAddBottomSheetVisible = false)
    }

    /**
     * Emits whether an FFP account is present.
     */
    private class ValidityFlow(
        private val flow: Flow<FfpAccountDetails?>,
        ) : Flow<Boolean> {
        /**
         * Each upstream value becomes a flag, null giving false and non-null giving true; repeated
         * values pass through unchanged.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect { details ->
                collector.emit(details != null)
            }
        }
    }

}

/**
 * The whole TripsViewState is stored under this one key, so every write replaces the full state.
 */
private const val KEY_STATE = "state"

/**
 * How long adding a booking may take before the form gives up and shows the error popup: 30 s.
 */
private fun addTripTimeoutMillis(): Long = 30_000L
