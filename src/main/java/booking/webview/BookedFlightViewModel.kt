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
     * Events are not replayed, so a new collector, such as a recreated view, does not receive past events.
     */
    private val nextEvents = MutableSharedFlow<Unit>()
    val nextEventsFlow = nextEvents.asSharedFlow()

    private val closeEvents = MutableSharedFlow<Unit>()
    val closeEventsFlow = closeEvents.asSharedFlow()

    private val backEvents = MutableSharedFlow<Unit>()
    val backEventsFlow = backEvents.asSharedFlow()

    private val reloadEvents = MutableSharedFlow<Unit>()
    val reloadEventsFlow = reloadEvents.asSharedFlow()

    /**
     * Goes back in the web view's history while it has one, otherwise closes the web view.
     */
    fun emitNavigation(canGoBack: Boolean) {
        // Launched because emit may suspend until the collectors have received the event.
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
