/*
 * Declares the manage-booking HTTP endpoints as Retrofit suspend functions, each annotated with
 * its path relative to the client's base URL. Request objects are serialized as the body, and the
 * declared root types are deserialized from the response. Functions with no return type ignore the
 * response body. A non-2xx status makes Retrofit throw HttpException from the suspended call, and
 * callers such as the repository may translate that exception.
 */
package app.mmb

import app.api.model.ItineraryEmailApiRequest
import app.api.model.PnrUpdateApiRequest
import app.baggage.showapi.BaggageShowApiResponseRoot
import app.baggage.showapi.BaggageShowRequest
import app.booking.model2.PnrShowApiResponseRoot
import app.payment4.PaymentSettingsApiResponseRoot
import app.payment4.PaymentSettingsRequest
import app.seatmap.SeatMapShowApiRequest
import app.seatmap.SeatMapShowApiResponseRoot
import baggage.select.BaggageSelectApiRequest
import booking.BookingFinishApiRequest
import booking.BookingFinishApiResponseRoot
import payment.apm.ApmBookingInitApiResponseRoot
import payment.apm.ApmInitApiRequest
import payment.apm.BookingInitApiRequest
import payment.apm.BookingInitApiResponseRoot
import bookstatus.BookStatusRequest
import bookstatus.BookStatusResponse
import flightselect.FlightSelectRequest
import seatmap2.SeatMapSelectUpdateApiRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface MmbApi {
    /**
     * The only endpoint marked with GET. It takes no request object, so which PNR is returned is
     * not chosen by an argument.
     */
    @GET("pnr/show")
    suspend fun showPnr(): PnrShowApiResponseRoot

    /**
     * Returns nothing, so completing without an exception is the only signal of success.
     */
    @POST("baggage/select")
    suspend fun selectBaggage(@Body apiRequest: BaggageSelectApiRequest)

    @POST("baggage/show")
    suspend fun showBaggage(@Body apiRequest: BaggageShowRequest): BaggageShowApiResponseRoot

    @POST("seat_map/show")
    suspend fun showSeatMap(@Body apiRequest: SeatMapShowApiRequest): SeatMapShowApiResponseRoot

    /**
     * Shares its request type with updateSeatMap; the two differ only in the path they post to.
     */
    @POST("seat_map/select")
    suspend fun selectSeat(@Body apiRequest: SeatMapSelectUpdateApiRequest)

    @POST("pnr/update")
    suspend fun updatePnr(@Body apiRequest: PnrUpdateApiRequest)

    @POST("pnr/send_itinerary_info_email")
    suspend fun sendItineraryEmail(@Body apiRequest: ItineraryEmailApiRequest)

    @POST("flights/select")
    suspend fun selectFlights(@Body apiRequest: FlightSelectRequest)

    @POST("seat_map/update")
    suspend fun updateSeatMap(@Body apiRequest: SeatMapSelectUpdateApiRequest)

    /**
     * Returns a response root, and the repository hands on only its response field.
     */
    @POST("settings/payments")
    suspend fun updatePaymentSettings(@Body apiRequest: PaymentSettingsRequest): PaymentSettingsApiResponseRoot

    @POST("book/status")
    suspend fun getBookStatus(@Body apiRequest: BookStatusRequest): BookStatusResponse

    @POST("book/init")
    suspend fun initBook(@Body apiRequest: BookingInitApiRequest): BookingInitApiResponseRoot

    @POST("book/finish")
    suspend fun finishBook(@Body apiRequest: BookingFinishApiRequest): BookingFinishApiResponseRoot

    /**
     * Uses a different path from initBook, with its own request and response types.
     */
    @POST("book/apm_init")
    suspend fun initApmBook(@Body apiRequest: ApmInitApiRequest): ApmBookingInitApiResponseRoot
}
