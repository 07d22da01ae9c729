package payment.form

import app.auth.cookies.SessionStorage
import app.mmb.MmbRepository
import app.payment4.PaymentSettingsRequest
import app.payment5.PaymentSettingsItem

class MmbBookingService (
    private val mmbApiService: MmbRepository,
    private val sessionStorage: SessionStorage
) {

    /**
     * Sends a payment settings update keyed by syvovioSessionId and returns the response mapped
     * to settings.
     */
    suspend fun fetchBooking(): PaymentSettingsItem {
        val request =
            PaymentSettingsRequest(syvovioSessionId = sessionStorage.syvovioSessionId)
        val response = mmbApiService.updatePaymentSettings(request)
        return PaymentSettingsItem.fromApiResponse(response)
    }
}
