/*
 * Pairs card and address data under the JSON keys credit_card and address_data.
 */
package payment

import com.google.gson.annotations.SerializedName

data class PaymentGatewayInitApiRequest(
    @SerializedName("credit_card") val creditCardData: CreditCardData,
    @SerializedName("address_data") val addressData: AddressData
)
