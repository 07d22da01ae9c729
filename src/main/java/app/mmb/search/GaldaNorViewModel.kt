/*
 * Looks up a booking by PNR and last name, checking validity before making any request. The input
 * first goes to the inherited search, then searchBooking reads the inherited result. If it is
 * valid, the PNR is stored in the session and the use case runs in a coroutine. A booking with
 * contact info posts a success event, and anything else opens contact details and posts an error
 * event.
 */
package app.mmb.search

import app.auth.cookies.SessionStorage
import app.auth3.FormValidators
import app.booking.PassengerSearchViewModel
import app.booking.model.PnrItem
import app.booking.model.SearchBookingRequest
import androidx.lifecycle.LiveData
import app.livedata.SingleLiveEvent
import app.livedata.requireValue
import quatavel.booking.summary.PassengerSelectionEvents
import kotlin.coroutines.CoroutineContext
import search.FfpSearchUseCase

class GaldaNorViewModel(
    private val mmbNavigator: PassengerSelectionEvents,
    private val searchBookingUseCase: FfpSearchUseCase,
    private val sessionStorage: SessionStorage,
    searchInputValidator: FormValidators,
    ioCoroutineContext: CoroutineContext,
) : PassengerSearchViewModel(
    searchInputValidator = searchInputValidator,
    ioCoroutineContext = ioCoroutineContext,
) {
    private val successEvent = SingleLiveEvent<Unit>()
    val successEvents: LiveData<Unit> = successEvent
    private val errorEvent = SingleLiveEvent<Unit>()
    val errorEvents: LiveData<Unit> = errorEvent

    private fun onSearchFailed() {
        mmbNavigator.openContactDetails(true)
        errorEvent.postValue(Unit)
    }

    private fun handleSearchResult(bookingSearchResult: PnrItem) {
        // Finding a booking alone is not enough; only one with contact info counts as success.
        if (bookingSearchResult.contactDetails.hasContactInfo()) {
            successEvent.postValue(Unit)
        } else {
            onSearchFailed()
        }
    }

    private fun searchBooking(
        pnrId: String,
        lastName: String,
    ) {
        // Invalid input returns without a request and leaves the session PNR unchanged.
        if (!result.requireValue().isValid) return
        // The PNR is stored before the request starts, so it stays set even when the lookup fails.
        sessionStorage.pnr = pnrId
        launch {
            val ffpSearchResult = searchBookingUseCase(SearchBookingRequest(pnrId, lastName))
            handleSearchResult(ffpSearchResult)
        }
    }

    fun submitSearch(
        pnr: String,
        lastName: String,
    ) {
        // This must run first because searchBooking checks the result left by search.
        search(pnr, lastName)
        searchBooking(pnr, lastName)
    }
}
