package booking.flow

import payment.apm.BookingInitApiResponse

data class BookingInitResponse (
    val hmac: String?,
    val paymentId: String?,
    val message: String? = null,
    val enrollmentFormUrl: String?
){

    companion object {
        /**
         * message carries the 3-D Secure page (enrollment form URL); blank when none is asked for.
         */
        fun fromApiModel(apiModel: BookingInitApiResponse): BookingInitResponse{
            return BookingInitResponse( hmac = apiModel.hmac, paymentId = apiModel.paymentId, message = apiModel.enrollmentFormUrl, enrollmentFormUrl = apiModel.enrollmentFormUrl)
        }
    }
}
