/*
 * Loads a booking's passengers and checks whether extra baggage is available. Both calls go
 * through BaseViewModel.launch with the loading dialog shown. loadPassengers fills the passenger
 * list and sets the limit flag. checkExtraBaggage fires one of two one-shot events, so the screen
 * either opens the selection or tells the user that nothing can be bought. A failure in either use
 * case goes to errorFlow.
 */
package app.baggage.selection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.baggage2.BaggageCalculator
import app.base.BaseViewModel
import app.livedata.SingleLiveEvent
import app.mmb.edit.PassengersSectionMapper
import app.mmb3.GaldaNorResultUseCase
import app.mmb3.MmbBaggageAvailabilityUseCase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import passenger.PassengerSection

/**
 * The baggage summary of a booking: each passenger's allowance, and whether more baggage can
 * still be bought.
 */
class MmbExtraBaggageViewModel(
    private val getAllPassengersUseCase: GaldaNorResultUseCase,
    private val isExtraBaggageAvailableUseCase: MmbBaggageAvailabilityUseCase,
    private val passengersSectionMapper: PassengersSectionMapper,
    ioCoroutineContext: CoroutineContext
) : BaseViewModel(ioCoroutineContext) {

    /**
     * Empty until the first loadPassengers call finishes; each later call replaces the whole list.
     */
    private val passengerSections = MutableLiveData<List<PassengerSection>>()
    val passengerUiItems: LiveData<List<PassengerSection>> = passengerSections

    /**
     * True once every passenger has bought the most extra baggage allowed.
     */
    private val limitReached = MutableStateFlow(false)
    val limitReachedState: StateFlow<Boolean> = limitReached.asStateFlow()

    /**
     * Fires when no extra baggage can be bought for the booking.
     */
    private val noExtraBaggageEvent = SingleLiveEvent<Unit>()
    val passengersLiveData: LiveData<Unit> = noExtraBaggageEvent

    /**
     * Fires when extra baggage can be bought, to open the selection.
     */
    private val extraBaggageEvent = SingleLiveEvent<Unit>()
    val extraBaggageLiveData: LiveData<Unit> = extraBaggageEvent

    fun loadPassengers() {
        launch(showLoading = true) {
            val passengers = getAllPassengersUseCase.execute()
            // StateFlow.value can be set from any thread, unlike LiveData.value, so this line
            // needs no postValue.
            limitReached.value = BaggageCalculator.allItemsCovered(passengers)
            // postValue, because this block may run off the main thread.
            passengerSections.postValue(passengersSectionMapper.mapPassengers(passengers))
        }
    }

    fun checkExtraBaggage() {
        launch(showLoading = true) {
            // One of the two events fires unless the check throws; if it throws, BaseViewModel
            // reports the error and neither event fires.
            if (isExtraBaggageAvailableUseCase.execute()) {
                extraBaggageEvent.postValue(Unit)
            } else {
                noExtraBaggageEvent.postValue(Unit)
            }
        }
    }
}
