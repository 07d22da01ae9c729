/*
 * Holds the seat-map screen state in one private MutableStateFlow and exposes it read-only, with
 * every public method changing it through update or a direct assignment. loadSeatMap resets the
 * state, loads seat data and turns it into UI segments and passengers. toggleSeatSelection then
 * builds a seat-to-passenger map. submitSelection sends that map down one of two save paths,
 * chosen by the isInSeatChangeFlow flag set at load time: selectSeats ends by building a payment
 * configuration, while updateSeats also refreshes the booking and sorts failures into recoverable
 * and unrecoverable errors. The remaining setters and resets each change one or two fields that
 * the UI uses for sheets, loaders and errors.
 */
package app.seats

import app.home.usecase.GetAirportsUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logging.AppLogger
import app.booking.actions.MmbPaymentLoader
import galdanor.GaldaNorUseCase
import app.mmb3.GaldaNorSummaryUseCase
import pl.droidsonroids.quatavel.feature.mmb.seatmap.PnrShowException
import seatmap.SeatMapSelectRequest
import app.seatmap3.PassengerId
import app.seatmap2.ClickedSeat
import app.seatmap2.LoadingKind
import app.seatmap2.PreSeatMapError
import app.seatmap2.SeatChangeMode
import app.seatmap2.SeatMapUiPassenger
import app.seatmap2.SeatMapUiSegment
import app.seatmap2.SeatMapViewState
import app.seatmap2.SeatSelectionAction
import app.seatmap2.SeatState
import app.booking.seats.LoadSeatMapUseCase
import app.booking.seats.SaveSeatSelectionUseCase
import app.booking.seats.toPaymentConfigurationItem

/**
 * Each use case is called from a coroutine in viewModelScope, so work started here is cancelled
 * with the ViewModel.
 */
class SeatMapViewModel(
    private val showSeatMapUseCase: LoadSeatMapUseCase,
    private val selectSeatMapUseCase: SaveSeatSelectionUseCase,
    private val getMmbPaymentSettingsUseCase: MmbPaymentLoader,
    private val getContactDetailsUseCase: GaldaNorSummaryUseCase,
    private val getAirportUseCase: GetAirportsUseCase,
    private val refreshPnrItemUseCase: GaldaNorUseCase,
) : ViewModel() {
    /**
     * Starts empty and idle with no error; loadSeatMap must fill segments before a selection can
     * be saved.
     */
    private val seatMapState = MutableStateFlow(
        SeatMapViewState(
            seatMapShowLoaderState = LoadingKind.Idle,
            isInSeatChangeFlow = false,
            isSeatSelectionVisible = false,
            seatMapSelectUpdateState = SeatState.Loaded,
            segments = persistentListOf(),
            passengers = persistentListOf(),
            selectedSeats = persistentMapOf(),
            selectionSheetSeat = null,
            exitRowSheetSeat = null,
            error = null,
            paymentConfigurationItem = null,
        )
    )
    /**
     * Read-only view for the UI; only this class writes seatMapState.
     */
    val uiState = seatMapState.asStateFlow()

    /**
     * The mode sets both the loader kind shown and whether submitSelection later takes the update
     * path or the select path.
     */
    fun loadSeatMap(preSeatMapForwardAction: SeatChangeMode) {
        viewModelScope.launch {
            // Replaces the whole state rather than copying it, so seats picked earlier, open
            // sheets, errors and any payment item are dropped before loading starts.
            seatMapState.update {
                SeatMapViewState(
                    seatMapShowLoaderState = preSeatMapForwardAction.loadingState,
                    isInSeatChangeFlow = preSeatMapForwardAction.isSeatChange(),
                    isSeatSelectionVisible = false,
                    seatMapSelectUpdateState = SeatState.Loaded,
                    segments = persistentListOf(),
                    passengers = persistentListOf(),
                    selectedSeats = persistentMapOf(),
                    selectionSheetSeat = null,
                    exitRowSheetSeat = null,
                    error = null,
                    paymentConfigurationItem = null,
                )
            }

            // Turns any failure into a Result so that a single fold below handles both outcomes.
            val seatMapLoadResult = try {
                Result.success(showSeatMapUseCase.loadSeatMapData(preSeatMapForwardAction.isSeatChange()))
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                Result.failure(t)
            }

            // A null segment list counts as empty. For example, zero segments gives the Idle
            // loader, no visible selection and the NoSeatsAvailable error.
            seatMapLoadResult.fold(onSuccess = { seatMapData ->
                val segments = (seatMapData.planeSeatSegments?.map { planeSeatSegment ->
                    val segment = planeSeatSegment.seatMapSegmentInfo

                    // Airport names are looked up one code at a time; if a code is missing from
                    // the result or has no name, the raw IATA code is shown. Only earlier seats
                    // whose segmentId matches this segment are passed in.
                    SeatMapUiSegment.create(
                        originAirportName = getAirportUseCase.execute(listOf(segment.originAirportIataCode))[segment.originAirportIataCode]?.name
                            ?: segment.originAirportIataCode,
                        destinationAirportName = getAirportUseCase.execute(listOf(segment.destinationAirportIataCode))[segment.destinationAirportIataCode]?.name
                            ?: segment.destinationAirportIataCode,
                        segment = planeSeatSegment,
                        previouslySelectedSeats = seatMapData.selectedSeats.filter { selectedSeat ->
                            selectedSeat.segmentId == segment.segmentId
                        },
                    )
                } ?: emptyList()).toImmutableList()
                seatMapState.value = SeatMapViewState(
                    seatMapShowLoaderState = if (segments.isEmpty())
                        LoadingKind.Idle else preSeatMapForwardAction.loadingState,
                    isInSeatChangeFlow = preSeatMapForwardAction.isSeatChange(),
                    isSeatSelectionVisible = segments.isNotEmpty(),
                    seatMapSelectUpdateState = SeatState.Loaded,
                    segments = segments,
                    passengers = seatMapData.passengers.map {
                        // Passengers are mapped whether or not any segments were found.
                        SeatMapUiPassenger.fromPassenger(passenger = it)
                    }.toImmutableList(),
                    selectedSeats = persistentMapOf(),
                    selectionSheetSeat = null,
                    exitRowSheetSeat = null,
                    error = if (segments.isEmpty())
                        PreSeatMapError.NoSeatsAvailable else null,
                    paymentConfigurationItem = null,
                )
            }, onFailure = {
                seatMapState.update {
                    // Copies the reset state, so segments and passengers stay empty after a failed
                    // load.
                    it.copy(
                        seatMapShowLoaderState = LoadingKind.Idle,
                        error = PreSeatMapError.Unspecified,
                    )
                }
                AppLogger.logError(it)
            })
        }
    }

    /**
     * An empty selection only sets NoSeatsSelected and saves nothing.
     */
    fun submitSelection() {
        val selectedSeats = seatMapState.value.selectedSeats
        if (selectedSeats.isEmpty()) {
            seatMapState.update {
                it.copy(
                    error = PreSeatMapError.NoSeatsSelected
                )
            }
        } else if (seatMapState.value.isInSeatChangeFlow) {
            // The seat-change path, as flagged by the last loadSeatMap call.
            updateSeats(selectedSeats)
        } else {
            // The first-time selection path, which ends with a payment configuration.
            selectSeats(selectedSeats)
        }
    }

    /**
     * Runs three steps in order, save, contact details, then payment settings; the first one that
     * throws skips the rest and no payment item is set.
     */
    private fun selectSeats(selectedSeats: ImmutableMap<ClickedSeat, PassengerId>) {
        // Set before the launch so the UI sees Selecting at once, before any suspension.
        seatMapState.update { it.copy(seatMapSelectUpdateState = SeatState.Selecting) }
        viewModelScope.launch {
            try {
                // Segments are keyed by id; if two share an id, associateBy keeps the last
                // one.
                val segments = seatMapState.value.segments.associateBy { it.id }
                // The false flag marks this as a selection rather than a seat change, unlike
                // updateSeats.
                selectSeatMapUseCase.saveSeatSelection(
                    SeatMapSelectRequest.create(segments, selectedSeats, false)
                )
                val contactDetails = getContactDetailsUseCase.execute()

                val mmbPaymentSettingsItem = getMmbPaymentSettingsUseCase.execute()

                // A non-null paymentConfigurationItem is the success signal here; reset() clears
                // it afterwards.
                seatMapState.update {
                    it.copy(
                        seatMapSelectUpdateState = SeatState.Loaded,
                        paymentConfigurationItem = selectedSeats.toPaymentConfigurationItem(
                            contactDetails, mmbPaymentSettingsItem
                        ),
                    )
                }

            } catch (e: CancellationException) {
                throw e
            } catch (error: Throwable) {
                // Returns to Loaded so the user can submit again, while the error is shown.
                seatMapState.update {
                    it.copy(
                        seatMapSelectUpdateState = SeatState.Loaded,
                        error = PreSeatMapError.Unspecified,
                    )
                }
                AppLogger.logError(error)
            }
        }
    }

    /**
     * Saves the seats, then refreshes the booking even if the save failed, then reports one
     * combined outcome.
     */
    private fun updateSeats(selectedSeats: ImmutableMap<ClickedSeat, PassengerId>) {
        // Set before the launch so the UI sees Updating at once.
        seatMapState.update { it.copy(seatMapSelectUpdateState = SeatState.Updating) }
        viewModelScope.launch {
            // Held as a Result rather than thrown, so that the refresh below still runs.
            val saveSeatResult = try {
                val segments = seatMapState.value.segments.associateBy { it.id }

                selectSeatMapUseCase.saveSeatSelection(
                    SeatMapSelectRequest.create(segments, selectedSeats, true)
                )
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                Result.failure(t)
            }

            // Runs whatever the save result was.
            val reLoadPnrItemResult = try {
                refreshPnrItemUseCase.execute()
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                Result.failure(t)
            }

            // getOrNull gives Unit on success, so each run block acts only on failure. A refresh
            // failure is checked first, so it wins over a save failure: if both fail, only the
            // wrapped refresh error goes on.
            val concatenatedResult: Result<Unit> = try {
                // A failed PNR refresh is reported as unrecoverable
                reLoadPnrItemResult.getOrNull().also {
                    it ?: run {
                        reLoadPnrItemResult.exceptionOrNull()?.let {
                            AppLogger.logError(it)
                            throw PnrShowException(it)
                        }
                    }
                }
                // A save failure is rethrown unchanged, which sends it to the reload branch below.
                saveSeatResult.getOrNull().also {
                    it ?: run {
                        saveSeatResult.exceptionOrNull()?.let { throw it }
                    }
                }
                // Reached only when both the save and the refresh succeeded.
                seatMapState.update { it.copy(seatMapSelectUpdateState = SeatState.UpdateSucceeded) }
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                Result.failure(t)
            }

            // No exception means the update succeeded and nothing more is done.
            concatenatedResult
                .exceptionOrNull()
                ?.let { exception ->
                    AppLogger.logError(exception)

                    // A wrapped refresh failure sets Unrecoverable and ends here, with no seat-map
                    // reload.
                    if (exception is PnrShowException) {
                        seatMapState.update { updatingInput ->
                            updatingInput.copy(
                                error = PreSeatMapError.Unrecoverable,
                            )
                        }
                        return@launch
                    }

                    // Saving failed: reload the seat map before reporting the failed update
                    val reLoadSeatMapLoadResult = try {
                        // Forces a fresh load; only whether it succeeds decides which error is
                        // shown.
                        showSeatMapUseCase
                            .loadSeatMapData(forceRefresh = true)
                            .let(Result.Companion::success)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (t: Throwable) {
                        Result.failure(t)
                    }

                    // Reload worked: the update is marked failed with a general error, which
                    // resetUpdateFailed can later clear.
                    reLoadSeatMapLoadResult.onSuccess {
                        seatMapState.update {
                            it.copy(
                                seatMapSelectUpdateState = SeatState.UpdateFailed,
                                error = PreSeatMapError.Unspecified,
                            )
                        }
                    }

                    // Reload also failed, so the screen gets the Unrecoverable error.
                    reLoadSeatMapLoadResult.exceptionOrNull()?.let {
                        AppLogger.logError(it)
                        seatMapState.update { updatingInput ->
                            updatingInput.copy(
                                error = PreSeatMapError.Unrecoverable,
                            )
                        }
                    }
                }
        }
    }

    /**
     * Changes only the loader; segments, selection and errors stay as they are.
     */
    fun resetToIdle() {
        seatMapState.update {
            it.copy(
                seatMapShowLoaderState = LoadingKind.Idle,
            )
        }
    }

    /**
     * Only UpdateFailed goes back to Loaded; other states such as Updating or UpdateSucceeded are
     * kept, while the error is always cleared.
     */
    fun resetUpdateFailed() {
        seatMapState.update {
            it.copy(
                seatMapSelectUpdateState = if (it.seatMapSelectUpdateState == SeatState.UpdateFailed)
                    SeatState.Loaded else it.seatMapSelectUpdateState,
                error = null,
            )
        }
    }

    /**
     * Removing drops the seat key whatever passenger holds it. Adding first drops this passenger's
     * seat in the same segment. Example: given {A1→p1, B2→p2} in segment S, adding C3 in S for p1
     * gives {B2→p2, C3→p1}.
     */
    fun toggleSeatSelection(action: SeatSelectionAction) {
        val seat = action.seat
        val passengerId = action.passengerId
        val isAdded = action.isAdded
        seatMapState.update { state ->
            state.copy(
                selectedSeats = when (isAdded) {
                    // Removing a seat that is not selected leaves the map unchanged.
                    false -> state.selectedSeats - seat

                    // A passenger keeps at most one seat per segment
                    true -> state.selectedSeats.filter { (selectedSeat, selectedPassengerId) ->
                        selectedPassengerId != passengerId
                                || selectedSeat.segmentId != seat.segmentId
                    } + (seat to passengerId)
                }.toImmutableMap(),
            )
        }
    }

    /**
     * Sets the seat for the selection sheet; null clears it.
     */
    fun setSelectedSeat(action: ClickedSeat?) {
        seatMapState.update {
            it.copy(
                selectionSheetSeat = action,
            )
        }
    }

    /**
     * Sets the seat for the exit-row sheet; null clears it.
     */
    fun setAction(action: ClickedSeat?) {
        seatMapState.update {
            it.copy(
                exitRowSheetSeat = action,
            )
        }
    }

    /**
     * Clears the payment item so that a later successful selectSeats sets it again as a new value.
     */
    fun reset() {
        seatMapState.update {
            it.copy(
                paymentConfigurationItem = null,
            )
        }
    }
}
