/*
 * Maps an API response's status string to a booking state by exact match on each entry's value;
 * unmatched strings yield Unspecified.
 */
package app.booking2

import api.ApiResponse

enum class BookingStatus(
    private val apiValue: String?,
) {

    Confirmed("confirmed"),
    TicketingError("ticketing_error"),
    PaymentRejected("payment_rejected"),
    Unspecified(null);

    companion object {

        fun fromApiResponse(apiResponse: ApiResponse): BookingStatus =
            entries.firstOrNull { it.apiValue == apiResponse.status } ?: Unspecified
    }
}
