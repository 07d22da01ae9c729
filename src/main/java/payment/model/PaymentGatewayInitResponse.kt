/*
 * Domain copy of the gateway init API response, filled field by field in fromApiResponse.
 * paymentId may be null, while code and message are non-null.
 */
package payment.model

import payment.PaymentGatewayInitApiResponse

data class PaymentGatewayInitResponse(
    val paymentId: String?,
    val code: Int,
    val message: String
) {

    companion object {

        fun fromApiResponse(
            apiResponse: PaymentGatewayInitApiResponse
        ): PaymentGatewayInitResponse {
            return PaymentGatewayInitResponse(
                apiResponse.paymentId,
                apiResponse.code,
                apiResponse.message
            )
        }
    }

}
