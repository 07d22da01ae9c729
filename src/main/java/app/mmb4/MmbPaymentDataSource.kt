/*
 * Sends a flight-select request carrying the stored MMB session id and discards whatever the call
 * returns.
 */
package app.mmb4

import app.auth.cookies.SessionStorage
import flightselect.FlightSelectRequest
import app.mmb.MmbRepository

class MmbPaymentDataSource(
    private val mmbApiService: MmbRepository,
    private val sessionStorage: SessionStorage
) {

    suspend fun fetchPaymentConfiguration() {
        mmbApiService.selectFlights(FlightSelectRequest(sessionStorage.mmbSessionId))
    }
}
