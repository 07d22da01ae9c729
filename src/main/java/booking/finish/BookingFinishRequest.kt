/*
 * Carries what is needed to finish a booking and turns it into the API request, adding the session
 * id that the caller supplies at conversion time.
 */
package booking.finish

import app.payment5.PaymentMethod
import booking.BookingFinishApiRequest
import booking.flow.FlowMode

data class BookingFinishRequest(
    val cartId: String,
    val flowMode: FlowMode,
    val formOfPayment: PaymentMethod,
    val hmac: String?,
    val paymentId: String?,
    val redirectSuccessUrl: String?,
    val redirectErrorUrl: String?,
    val paymentCurrency: String?
) {

    /**
     * Flow mode and payment method become their API strings through apiValue and code, while every
     * nullable field passes through unchanged.
     */
    fun toApiRequest(sessionId: String): BookingFinishApiRequest {
        return BookingFinishApiRequest(
            cartId = cartId,
            flowMode = flowMode.apiValue,
            formOfPayment = formOfPayment.code,
            hmac = hmac,
            sessionId = sessionId,
            paymentId = paymentId,
            redirectSuccessUrl = redirectSuccessUrl,
            redirectErrorUrl = redirectErrorUrl,
            paymentCurrency = paymentCurrency
        )
    }
}
