/*
 * Wraps MmbApi for callers and passes each request straight to the matching endpoint. The booking,
 * status and payment calls unwrap the response field of their root object. The PNR, baggage and
 * seat-map calls return the root as received, or nothing. Only the PNR update catches HTTP
 * failures and runs them through the error parser before rethrowing.
 */
package app.mmb

import app.api.model.ItineraryEmailApiRequest
import app.api.model.PnrUpdateApiRequest
import app.baggage.showapi.BaggageShowApiResponseRoot
import app.baggage.showapi.BaggageShowRequest
import app.booking.model2.PnrShowApiResponseRoot
import app.error3.ErrorMessageParser
import app.payment4.PaymentSettingsRequest
import app.seatmap.SeatMapShowApiRequest
import app.seatmap.SeatMapShowApiResponseRoot
import baggage.select.BaggageSelectApiRequest
import booking.BookingFinishApiRequest
import payment.apm.ApmInitApiRequest
import payment.apm.BookingInitApiRequest
import bookstatus.BookStatusRequest
import flightselect.FlightSelectRequest
import pl.droidsonroids.quatavel.errorHandling.ApiException
import retrofit2.HttpException
import seatmap2.SeatMapSelectUpdateApiRequest

class MmbRepository(
    private val mmbApi: MmbApi,
    private val errorApiResponseParser: ErrorMessageParser,
) {

    /**
     * Returns the response field rather than the root, so callers never see the wrapper; the next
     * four methods do the same.
     */
    suspend fun finishBook(
        apiRequest: BookingFinishApiRequest,
    ) = mmbApi.finishBook(apiRequest).response

    suspend fun getBookStatus(
        apiRequest: BookStatusRequest
    ) = mmbApi.getBookStatus(apiRequest).response

    suspend fun updatePaymentSettings(
        apiRequest: PaymentSettingsRequest
    ) = mmbApi.updatePaymentSettings(apiRequest).response

    suspend fun initApmBook(apiRequest: ApmInitApiRequest) =
        mmbApi.initApmBook(apiRequest).response

    suspend fun initBook(apiRequest: BookingInitApiRequest) =
        mmbApi.initBook(apiRequest).response

    /**
     * Returns the whole root object, unlike the booking and payment calls above.
     */
    suspend fun showPnr(): PnrShowApiResponseRoot {
        return mmbApi.showPnr()
    }

    suspend fun selectBaggage(apiRequest: BaggageSelectApiRequest) {
        return mmbApi.selectBaggage(apiRequest)
    }

    suspend fun selectFlights(apiRequest: FlightSelectRequest) {
        return mmbApi.selectFlights(apiRequest)
    }

    suspend fun selectSeat(apiRequest: SeatMapSelectUpdateApiRequest) {
        return mmbApi.selectSeat(apiRequest)
    }

    suspend fun sendItineraryEmail(apiRequest: ItineraryEmailApiRequest) {
        return mmbApi.sendItineraryEmail(apiRequest)
    }

    suspend fun showBaggage(apiRequest: BaggageShowRequest): BaggageShowApiResponseRoot {
        return mmbApi.showBaggage(apiRequest)
    }

    suspend fun showSeatMap(apiRequest: SeatMapShowApiRequest): SeatMapShowApiResponseRoot {
        return mmbApi.showSeatMap(apiRequest)
    }

    suspend fun updatePnr(apiRequest: PnrUpdateApiRequest) {
        try {
            mmbApi.updatePnr(apiRequest)
        } catch (e: HttpException) {
            // If the parser finds a message, it is wrapped in ApiException. If the parser returns
            // null, the original HttpException is rethrown, so the failure is never swallowed.
            throw errorApiResponseParser.parseErrorMessage(exception = e)?.let(::ApiException) ?: e
        }
    }

    /**
     * Any HttpException propagates unchanged here, unlike in updatePnr.
     */
    suspend fun updateSeatMap(apiRequest: SeatMapSelectUpdateApiRequest) {
        return mmbApi.updateSeatMap(apiRequest)
    }
}
