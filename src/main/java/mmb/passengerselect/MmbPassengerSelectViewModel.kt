/*
 * Splits one navigator event stream into two outputs for the passenger-select screen.
 * Multi-passenger selections feed the passenger list and the screen title, while single-passenger
 * selections drive back navigation. Each mediator listens to mmbNavigator.events and ignores
 * events of the other kind. A tapped passenger's id is routed back to the navigator according to
 * the target screen of the latest multi selection.
 */
package mmb.passengerselect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.base.BaseViewModel
import app.livedata.map
import passengers.select.PassengerSelectUiItem
import quatavel.booking.summary.PassengerSelectionEvents
import feature.mmb.overview.ScreenTitleTextResolver
import app.booking.model.BookingScreen
import app.booking.model.PassengerSelection
import app.livedata.requireValue
import kotlin.coroutines.CoroutineContext

class MmbPassengerSelectViewModel(
    private val mmbNavigator: PassengerSelectionEvents,
    screenTitleTextResolver: ScreenTitleTextResolver,
    ioCoroutineContext: CoroutineContext
) : BaseViewModel(ioCoroutineContext) {

    private val actions: MediatorLiveData<PassengerSelection.MultiPassengerSelection> =
        MediatorLiveData<PassengerSelection.MultiPassengerSelection>()

    /**
     * The title follows the latest multi selection, so it changes only when such an event arrives.
     */
    val screenTitle: LiveData<String> = actions.map(screenTitleTextResolver::getTargetScreenTitle)

    private val backNavigationTrigger: MediatorLiveData<PassengerSelection.SinglePassengerSelection?> =
        MediatorLiveData<PassengerSelection.SinglePassengerSelection?>()
    val backNavigation: LiveData<PassengerSelection.SinglePassengerSelection?> = backNavigationTrigger


    val passengers: LiveData<List<PassengerSelectUiItem>> = actions.map { state ->
        mapPassengers(state)
    }

    /**
     * Clearing to null lets the screen mark a back navigation as handled, so the last value is not
     * acted on again when observers reattach.
     */
    fun resetBackNavigation() {
        backNavigationTrigger.value = null
    }

    /**
     * Both mediators watch the same source, so one event reaches both filters and at most one of
     * them stores it.
     */
    init {
        actions.addSource(mmbNavigator.events) {
            emitPassengerSelection(it)
        }
        backNavigationTrigger.addSource(mmbNavigator.events) {
            backNavigate(it)
        }
    }

    private fun emitPassengerSelection(state: PassengerSelection?) {
        if (state is PassengerSelection.MultiPassengerSelection) {
            actions.value = state
        }
    }

    private fun backNavigate(state: PassengerSelection?) {
        if (state is PassengerSelection.SinglePassengerSelection) {
            backNavigationTrigger.value = state
        }
    }

    private fun mapPassengers(state: PassengerSelection.MultiPassengerSelection): List<PassengerSelectUiItem> {
        return state.selectablePassengers.map { PassengerSelectUiItem.fromPassengerInfo(it.passengerInfoItem) }
    }

    fun onPassengerSelect(passenger: PassengerSelectUiItem) {
        // A tap is only meaningful after a multi selection has arrived, since its target decides
        // where the passenger goes.
        val selection = actions.requireValue()
        when (val target = selection.target) {
            is BookingScreen.SpecialRequestsScreen -> mmbNavigator.selectSpecialRequestsPassenger(passenger.id)

            is BookingScreen.PassportInfoScreen -> mmbNavigator.selectPassportPassenger(passenger.id)

            is BookingScreen.PrivovikScreen -> mmbNavigator.selectPrivovikPassenger(passenger.id)

            else -> {
                // Targets other than these three screens are rejected with an exception rather
                // than ignored.
                throw IllegalArgumentException("Navigation to $target is not supported from this screen")
            }
        }
    }
}
