/*
 * Gson model of one payment form type and the currencies it allows.
 */
package app.payment4

import com.google.gson.annotations.SerializedName

data class ApiFormOfPayment(
    val type: String,
    @SerializedName("allowed_currencies")
    val allowedCurrencies: List<String>,
)
