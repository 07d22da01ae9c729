/*
 * Copies pnr, payment id and url from the API response into a domain response, keeping each field
 * nullable as received.
 */
package booking.finish

import booking.BookingFinishApiResponse

data class BookingFinishResponse(
    val pnr: String?,
    val paymentId: String?,
    val url: String?,
) {
    companion object {
        fun fromApiResponse(apiResponse: BookingFinishApiResponse): BookingFinishResponse {
            return BookingFinishResponse(
                pnr = apiResponse.pnr,
                paymentId = apiResponse.paymentId,
                url = apiResponse.url,
            )
        }
    }
}
