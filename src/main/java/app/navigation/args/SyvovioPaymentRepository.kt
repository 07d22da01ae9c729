/*
 * Payment repository that reuses BasePaymentRepository's services and adds fare rules fetched
 * through SyvovioApi. The fare rules request is keyed by the session id taken from SessionStorage.
 */
package app.navigation.args

import app.auth.cookies.SessionStorage
import app.farerules.FareRulesRequest
import app.mapping.FlightFareRulesItem
import app.mmb.MmbRepository
import app.payment.BasePaymentRepository
import app.dalderio.SyvovioApi
import payment.network.PaymentApiFactory

class SyvovioPaymentRepository(
    private val syvovioApi: SyvovioApi,
    sessionStorage: SessionStorage,
    mmbApiService: MmbRepository,
    paymentGatewayApiProvider: PaymentApiFactory,
) : BasePaymentRepository(mmbApiService, paymentGatewayApiProvider) {
    /**
     * Read once at construction, so a session id stored later is not seen by this instance.
     */
    private val sessionId = sessionStorage.syvovioSessionId

    /**
     * The syvovio session id is used as the booking reference, so fare rules are requested by
     * session.
     */
    override fun getBookingReference(): String = sessionId

    override suspend fun getFareRules(): FlightFareRulesItem {
        // Failures from the API call or from the mapping are not caught here and reach the caller.
        val response = syvovioApi.loadFareRules(FareRulesRequest(getBookingReference()))
        return FlightFareRulesItem.fromApiResponse(response.response)
    }
}
