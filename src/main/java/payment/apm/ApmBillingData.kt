/*
 * Billing data for the APM init request, written by Gson under snake_case keys.
 */
package payment.apm

import com.google.gson.annotations.SerializedName

data class ApmBillingData(
    @SerializedName("billing_address") val billingAddress: ApmBillingAddress = ApmBillingAddress,
    @SerializedName("card_holder_details") val cardholderDetails: CardHolderDetails
)
