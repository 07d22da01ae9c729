/*
 * Implements the payment repository's booking calls. Each call turns a domain request into an API
 * request stamped with the booking reference, sends it through the MMB repository and maps the
 * reply back into a domain model. The payment gateway step instead builds a gateway API from the
 * caller's token for that one call. Subclasses decide which booking is targeted by supplying the
 * reference.
 */
package app.payment

import app.mmb.MmbRepository
import booking.finish.BookingFinishRequest
import booking.finish.BookingFinishResponse
import booking.flow.ApmInitRequest
import booking.flow.ApmInitResponse
import booking.flow.BookingInitRequest
import booking.flow.BookingInitResponse
import bookstatus.BookStatusRequest
import app.booking2.BookingStatus
import payment.card.PaymentRepository
import payment.model.PaymentGatewayInitRequest
import payment.model.PaymentGatewayInitResponse
import payment.network.PaymentApiFactory

abstract class BasePaymentRepository(
    private val mmbApiService: MmbRepository,
    private val paymentGatewayApiProvider: PaymentApiFactory
) : PaymentRepository {

    /**
     * Called again on every request, so each call uses whatever reference the subclass returns at
     * that moment.
     */
    protected abstract fun getBookingReference(): String

    override suspend fun finishBooking(bookingFinishRequest: BookingFinishRequest): BookingFinishResponse {
        val requestApi = bookingFinishRequest.toApiRequest(getBookingReference())
        return BookingFinishResponse.fromApiResponse(mmbApiService.finishBook(requestApi))
    }

    override suspend fun initApm(apmInitRequest: ApmInitRequest): ApmInitResponse {
        return ApmInitResponse.fromApiModel(mmbApiService.initApmBook(apmInitRequest.buildInitRequest(getBookingReference())))
    }

    override suspend fun initBooking(bookingInitRequest: BookingInitRequest): BookingInitResponse {
        return BookingInitResponse.fromApiModel(mmbApiService.initBook(bookingInitRequest.buildRequest(getBookingReference())))
    }

    override suspend fun getBookingStatus(): BookingStatus {
        return BookingStatus.fromApiResponse(mmbApiService.getBookStatus(BookStatusRequest(getBookingReference())))
    }

    /**
     * A new API is taken from the factory on every call with the token passed here, so no gateway
     * client is held between calls.
     */
    override suspend fun initPayment(applicationCode: String, token: String, paymentGatewayInitRequest: PaymentGatewayInitRequest): PaymentGatewayInitResponse {
        val apiRequest = paymentGatewayApiProvider.createPaymentApi(token).initPayment(
            applicationCode,
            paymentGatewayInitRequest.toPaymentRequest()
        )
        return PaymentGatewayInitResponse.fromApiResponse(apiRequest)
    }
}
