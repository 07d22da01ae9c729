/*
 * Billing data nested in ProviderMetaHash, combining a BillingAddress with the card holder's phone
 * details.
 */
package payment.apm

import com.google.gson.annotations.SerializedName

data class BillingData(
    @SerializedName("billing_address") val billingAddress: BillingAddress,
    @SerializedName("card_holder_details") val cardholderDetails: CardHolderDetails
)
