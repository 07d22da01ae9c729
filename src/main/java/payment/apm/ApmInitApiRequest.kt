/*
 * Request body that starts an APM payment. It pairs the form of payment and session id with
 * billing data nested in the provider meta hash.
 */
package payment.apm

import com.google.gson.annotations.SerializedName

data class ApmInitApiRequest(
    @SerializedName("fop") val formOfPayment: String,
    @SerializedName("provider_meta_hash") val providerMetaHash: ApmProviderMetaHash,
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("redirect_success_url") val redirectUrl: String
)
