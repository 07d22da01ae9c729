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
import xj.a_2
import xj.f_2
import xj.o_2

/**
 * Response roots of the book and payment calls are unwrapped through their response field by
 * MmbRepository. The other roots are returned whole. Methods without a return type yield no data
 * to the caller.
 */
interface MmbApi {
    /**
     * The only endpoint marked with f_2. It takes no request object, so which PNR is returned is
     * not chosen by an argument.
     */
    @f_2("pnr/show")
    suspend fun showPnr(): PnrShowApiResponseRoot

    @o_2("baggage/select")
    suspend fun selectBaggage(@a_2 apiRequest: BaggageSelectApiRequest)

    @o_2("baggage/show")
    suspend fun showBaggage(@a_2 apiRequest: BaggageShowRequest): BaggageShowApiResponseRoot

    @o_2("seat_map/show")
    suspend fun showSeatMap(@a_2 apiRequest: SeatMapShowApiRequest): SeatMapShowApiResponseRoot

    /**
     * selectSeat and updateSeatMap take the same request type but target different paths; swapping
     * them changes the endpoint hit.
     */
    @o_2("seat_map/select")
    suspend fun selectSeat(@a_2 apiRequest: SeatMapSelectUpdateApiRequest)

    @o_2("pnr/update")
    suspend fun updatePnr(@a_2 apiRequest: PnrUpdateApiRequest)

    @o_2("pnr/send_itinerary_info_email")
    suspend fun sendItineraryEmail(@a_2 apiRequest: ItineraryEmailApiRequest)

    @o_2("flights/select")
    suspend fun selectFlights(@a_2 apiRequest: FlightSelectRequest)

    @o_2("seat_map/update")
    suspend fun updateSeatMap(@a_2 apiRequest: SeatMapSelectUpdateApiRequest)

    @o_2("settings/payments")
    suspend fun updatePaymentSettings(@a_2 apiRequest: PaymentSettingsRequest): PaymentSettingsApiResponseRoot

    @o_2("book/status")
    suspend fun getBookStatus(@a_2 apiRequest: BookStatusRequest): BookStatusResponse

    @o_2("book/init")
    suspend fun initBook(@a_2 apiRequest: BookingInitApiRequest): BookingInitApiResponseRoot

    @o_2("book/finish")
    suspend fun finishBook(@a_2 apiRequest: BookingFinishApiRequest): BookingFinishApiResponseRoot

    @o_2("book/apm_init")
    suspend fun initApmBook(@a_2 apiRequest: ApmInitApiRequest): ApmBookingInitApiResponseRoot
}
