/*
 * Turns the payment method and phone number from an APM payment form into the API request that
 * starts an APM payment; fromFormOutput fills the fields, and buildInitRequest adds the session id
 * when sending.
 */
package booking.flow

import app.payment3.ApmPaymentFormOutput
import app.payment5.PaymentMethod
import payment.apm.ApmBillingAddress
import payment.apm.ApmBillingData
import payment.apm.ApmInitApiRequest
import payment.apm.ApmProviderMetaHash
import payment.apm.CardHolderDetails

data class ApmInitRequest(val formOfPayment: PaymentMethod, val phoneNumber: String){

    /**
     * Only the phone comes from the form; the billing address is ApmBillingAddress as is, and the
     * redirect URL is fixed.
     */
    fun buildInitRequest(sessionId: String): ApmInitApiRequest{
        return ApmInitApiRequest(
            formOfPayment = formOfPayment.code,
            providerMetaHash = ApmProviderMetaHash(
                billingData =  ApmBillingData(
                    billingAddress = ApmBillingAddress,
                    cardholderDetails = CardHolderDetails(phone = phoneNumber),
                    ),
            ),
            sessionId = sessionId,
            redirectUrl = "https://termination.invalid/index.htm"
        )
    }
    companion object {
        fun fromFormOutput(apmPaymentFormOutput: ApmPaymentFormOutput): ApmInitRequest {
            return ApmInitRequest(
                formOfPayment = apmPaymentFormOutput.paymentType,
                phoneNumber = apmPaymentFormOutput.phoneNumber
            )
        }
    }
}
