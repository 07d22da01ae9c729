package booking.webview

import android.view.KeyEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.trips.PastTripChecker
import app.zalmero.isBackKeyPress
import flights.reminder.SaveBookedFlightsUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class BookedFlightViewModel(
    private val saveBookedFlightDetailsAndScheduleReminderUseCase: SaveBookedFlightsUseCase,
    private val updateTripUseCase: PastTripChecker
) : ViewModel() {

    /**
     * A replay of 1 redelivers the last event to a new collector, such as a recreated view.
     */
    private val nextEvents = MutableSharedFlow<Unit>(replay = 1)
    val nextEventsFlow = nextEvents.asSharedFlow()

    private val closeEvents = MutableSharedFlow<Unit>(replay = 1)
    val closeEventsFlow = closeEvents.asSharedFlow()

    private val backEvents = MutableSharedFlow<Unit>(replay = 1)
    val backEventsFlow = backEvents.asSharedFlow()

    private val reloadEvents = MutableSharedFlow<Unit>(replay = 1)
    val reloadEventsFlow = reloadEvents.asSharedFlow()

    /**
     * Goes back in the web view's history while it has one, otherwise closes the web view.
     */
    fun emitNavigation(canGoBack: Boolean) {
        // Launched because emit may suspend until the replay slot is free.
        viewModelScope.launch {
            if (canGoBack) {
                backEvents.emit(Unit)
            } else {
                closeEvents.emit(Unit)
            }
        }
    }

    fun saveBookedFlightDetails(bookedFlightDetails: String) {
        viewModelScope.launch {
            // A null result means there is no trip to update, so the update is skipped.
            val tripCredentials = saveBookedFlightDetailsAndScheduleReminderUseCase.saveBookedFlight(bookedFlightDetails)
            if (tripCredentials != null){
                updateTripUseCase.execute(tripCredentials)
            }
        }
    }

    /**
     * Returns true only for a back press, which consumes it. The flag chooses between going back
     * in the web view and closing it.
     */
    fun handleKeyEvent(event: KeyEvent, canGoBack: Boolean): Boolean {
        return if (event.isBackKeyPress()) {
            emitNavigation(canGoBack)
            true
        } else false
    }

    fun emitClose() {
        viewModelScope.launch {
            closeEvents.emit(Unit)
        }
    }

    /**
     * Loads the current page again, after it failed to load.
     */
    fun emitReload() {
        viewModelScope.launch {
            reloadEvents.emit(Unit)
        }
    }

}
