/*
 * Declares the suspend calls a payment flow makes, so each must run inside a coroutine. Requests
 * go in as typed objects, each call returns its typed response, and implementations decide how the
 * server is reached.
 */
package payment.card

import app.booking2.BookingStatus
import app.mapping.FlightFareRulesItem
import booking.finish.BookingFinishRequest
import booking.finish.BookingFinishResponse
import booking.flow.ApmInitRequest
import booking.flow.ApmInitResponse
import booking.flow.BookingInitRequest
import booking.flow.BookingInitResponse
import payment.model.PaymentGatewayInitRequest
import payment.model.PaymentGatewayInitResponse

/**
 * The payment steps of a booking flow (manage booking or repricer change): start the booking,
 * pay through the card gateway or an alternative method, finish it and poll its status.
 */
interface PaymentRepository {

    suspend fun finishBooking(bookingFinishRequest: BookingFinishRequest): BookingFinishResponse

    suspend fun initApm(apmInitRequest: ApmInitRequest): ApmInitResponse

    /**
     * initBooking and finishBooking each take a whole request object; the interface itself does
     * not make one run before the other.
     */
    suspend fun initBooking(bookingInitRequest: BookingInitRequest): BookingInitResponse

    /**
     * Takes no booking reference, so the booking it reports on comes from the implementation's own
     * state; getFareRules works the same way.
     */
    suspend fun getBookingStatus(): BookingStatus

    /**
     * Sends the card data to the payment gateway at [token] (its init URL), identified by
     * [applicationCode] (the payment's unique identifier).
     */
    suspend fun initPayment(
        applicationCode: String,
        token: String,
        paymentGatewayInitRequest: PaymentGatewayInitRequest
    ): PaymentGatewayInitResponse

    /**
     * The fare rules of the flights being paid for.
     */
    suspend fun getFareRules(): FlightFareRulesItem
}
