/*
 * The private SingleLiveEvent is set only through backToSearch; dialogs see it through the
 * read-only navigationEvents.
 */
package common

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent

/**
 * Shared by the error dialogs of one activity: "back to search" is posted once to
 * [navigationEvents], and the dialog showing at that time takes the user back to the booking
 * search.
 */
class ErrorDialogViewModel : ViewModel() {

    private val navigationEventsData = SingleLiveEvent<Unit>()
    val navigationEvents: LiveData<Unit> = navigationEventsData

    fun backToSearch() {
        // Unit carries no data; observers react to the event alone.
        navigationEventsData.setValue(Unit)
    }
}
