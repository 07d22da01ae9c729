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
         * message is not read from the API model and keeps its default null.
         */
        fun fromApiModel(apiModel: BookingInitApiResponse): BookingInitResponse{
            return BookingInitResponse( hmac = apiModel.hmac, paymentId = apiModel.paymentId, enrollmentFormUrl = apiModel.enrollmentFormUrl)
        }
    }
}
