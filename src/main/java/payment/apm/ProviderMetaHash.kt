/*
 * Provider metadata sent inside BookingInitApiRequest. It bundles billing data, card expiry,
 * issuer and masked number, a payment id and a redirect URL, all serialized under snake_case keys.
 */
package payment.apm

import com.google.gson.annotations.SerializedName

data class ProviderMetaHash(
    @SerializedName("billing_data") val billingData: BillingData,
    @SerializedName("expiry_month") val cardExpirationMonth: String,
    @SerializedName("expiry_year") val cardExpirationYear: String,
    @SerializedName("issuer") val issuer: String,
    @SerializedName("masked_number") val maskedCardNumber: String,
    @SerializedName("payment_id") val paymentId: String,
    @SerializedName("redirect_url") val redirectUrl: String
)
