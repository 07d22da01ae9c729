/*
 * Requests payment settings for the current MMB session and maps the API response into a
 * PaymentSettingsItem.
 */
package app.mmb4

import app.auth.cookies.SessionStorage
import app.mmb.MmbRepository
import app.payment4.PaymentSettingsRequest
import app.payment5.PaymentSettingsItem

class MmbPaymentDetailsFetcher(
    private val mmbApiService: MmbRepository,
    private val sessionStorage: SessionStorage
) {

    suspend fun loadPaymentConfiguration(): PaymentSettingsItem {
        // The session id is read on each call, so every load uses the current value.
        val paymentSettingsResponse = mmbApiService.updatePaymentSettings(
            PaymentSettingsRequest(
                sessionStorage.mmbSessionId
            )
        )
        return PaymentSettingsItem.fromApiResponse(paymentSettingsResponse)
    }
}
