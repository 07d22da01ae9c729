/*
 * Carries card and cardholder fields as JSON, where the keys number, type, month, year, first_name
 * and last_name replace the Kotlin property names and cvc may be null.
 */
package payment

import com.google.gson.annotations.SerializedName

data class CreditCardData(
    @SerializedName("number") val cardNumber: String,

    val cvc: String?,

    @SerializedName("type") val cardIssuer: String,

    @SerializedName("month") val cardExpirationMonth: String,

    @SerializedName("year") val cardExpirationYear: String,

    @SerializedName("first_name") val cardholderFirstName: String,

    @SerializedName("last_name") val cardholderLastName: String
)
