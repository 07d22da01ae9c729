/*
 * Nests ApmBillingData under the "billing_data" key for ApmInitApiRequest.
 */
package payment.apm

import com.google.gson.annotations.SerializedName

data class ApmProviderMetaHash(
    @SerializedName("billing_data") val billingData: ApmBillingData
)
