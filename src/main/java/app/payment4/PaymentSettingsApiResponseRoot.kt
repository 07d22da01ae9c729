/*
 * Wraps the payment settings in an outer object whose single response field holds them.
 */
package app.payment4

data class PaymentSettingsApiResponseRoot(
    val response: PaymentSettingsApiResponse,
)
