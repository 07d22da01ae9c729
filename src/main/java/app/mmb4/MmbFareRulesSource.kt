/*
 * A payment repository that throws on every fare-rules request and gives the stored MMB session id
 * as its booking reference.
 */
package app.mmb4

import app.auth.cookies.SessionStorage
import app.mmb.MmbRepository
import app.payment.BasePaymentRepository
import payment.network.PaymentApiFactory

class MmbFareRulesSource(
    sessionStorage: SessionStorage,
    mmbApiService: MmbRepository,
    paymentGatewayApiProvider: PaymentApiFactory
) : BasePaymentRepository(mmbApiService, paymentGatewayApiProvider) {

    /**
     * Read once at construction, so later changes in the storage are not seen here.
     */
    private val session = sessionStorage.mmbSessionId

    override suspend fun getFareRules(): Nothing {
        throw IllegalStateException("Fare rules are not supported in MMB")
    }

    override fun getBookingReference(): String {
        return session
    }
}
