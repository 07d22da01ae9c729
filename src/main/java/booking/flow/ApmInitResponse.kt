/*
 * Copies the payment id and redirect URL from an APM booking init API response into a flow-level
 * model, field for field.
 */
package booking.flow

import payment.apm.ApmBookingInitApiResponse

data class ApmInitResponse(val paymentId: String, val redirectUrl: String){

    companion object{
        fun fromApiModel(apiModel: ApmBookingInitApiResponse) : ApmInitResponse{
            return ApmInitResponse(
                paymentId = apiModel.paymentId,
                redirectUrl = apiModel.redirectUrl
            )
        }
    }
}
