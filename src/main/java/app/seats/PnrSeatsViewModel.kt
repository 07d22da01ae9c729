/*
 * Exposes seat data as a state flow for the screen shown before a seat map. On creation it loads
 * the booking summary once and maps passengers and their seats into persistent view items.
 * refreshPnrItem runs a separate refresh use case and reports only its progress through
 * pnrRefreshState. Both coroutines run in viewModelScope and write to the same state.
 */
package app.seats

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking.seats.MmbBookingSummaryUseCase
import app.logging.AppLogger
import app.seatmap2.LoadState
import app.seatmap2.PreScreenPassengerItem
import app.seatmap2.PreScreenSeatItem
import app.seatmap2.PreSeatMapViewState
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import galdanor.GaldaNorUseCase

internal class PnrSeatsViewModel(
    private val getPnrSeatsUseCase: MmbBookingSummaryUseCase,
    private val refreshPnrItemUseCase: GaldaNorUseCase
) : ViewModel() {

    /**
     * Until the summary loads there are no passengers, and neither seat flag allows adding or
     * changing seats.
     */
    private val _state = MutableStateFlow(
        PreSeatMapViewState(
            passengers = emptyList<PreScreenPassengerItem>().toPersistentList(),
            canAddSeats = false,
            pnrRefreshState = LoadState.Idle,
            canChangeSeats = false
        )
    )
    val state = _state.asStateFlow()

    init {
        viewModelScope.launch {
            val data = getPnrSeatsUseCase.execute()

            // Order is kept from the use case; a passenger with no seats gets an empty seat list.
            val passengers = data.passengers.map { passenger ->
                PreScreenPassengerItem(
                    firstName = passenger.firstName,
                    lastName = passenger.lastName,
                    seats = passenger.seats.map { seat ->
                        PreScreenSeatItem(
                            originIataCode = seat.originIataCode,
                            destinationIataCode = seat.destinationIataCode,
                            seatNumber = seat.seatNumber
                        )
                    }.toPersistentList()
                )
            }.toPersistentList()

            // The whole state is replaced, so pnrRefreshState is set back to Idle even if a
            // refresh has updated it meanwhile.
            _state.value = PreSeatMapViewState(
                passengers = passengers,
                canAddSeats = data.canAddSeats,
                pnrRefreshState = LoadState.Idle,
                canChangeSeats = data.canChangeSeats
            )
        }
    }

    fun refreshPnrItem() {
        viewModelScope.launch {
            // Loading is set before the call so progress shows while it runs.
            _state.update { it.copy(pnrRefreshState = LoadState.Loading) }
            // Cancellation is passed on; any other failure becomes a failed result
            val response = try {
                refreshPnrItemUseCase.execute()
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            response.onFailure { AppLogger.logError(it) }

            _state.update {
                it.copy(
                    pnrRefreshState = when {
                        response.isSuccess -> LoadState.Success
                        else -> LoadState.Error
                    }
                )
            }
        }
    }
}
