/*
 * Billing address fields; with no SerializedName annotations, Gson uses the property names as JSON
 * keys.
 */
package payment.apm

data class BillingAddress(
    val address: String,
    val city: String,
    val country: String,
    val name: String,
    val state: String? = null,
    val zip: String
)
