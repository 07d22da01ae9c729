/*
 * Reprices a flight by sending the reference id, the change reason code and the current session id
 * to the API. It then saves the returned log id as the session id and maps the response together
 * with the change reason.
 */
package app.velrelix

import app.auth.cookies.SessionStorage
import app.dalderio.SyvovioApi
import app.dalderio.ChangeReason
import syvovio.request.SyvovioSelectRequest
import pl.droidsonroids.quatavel.domain.syvovio.model.SyvovioTransactionFlight

class SyvovioFlightLoader(
    private val syvovioApi: SyvovioApi,
    private val sessionStorage: SessionStorage,
) {
    suspend fun repriceFlight(
        refId: String,
        changeReason: ChangeReason,
    ): SyvovioTransactionFlight {
        // If this call throws, the stored session id is left untouched.
        val selectionLog = syvovioApi.selectSyvovioOption(
            selectedSyvovioOption = SyvovioSelectRequest(
                refId,
                changeReason.code,
                sessionStorage.mmbSessionId,
            ),
        )
        // The log id is stored before mapping the response, so it stays saved even if fromApiModel throws.
        sessionStorage.syvovioSessionId = selectionLog.logId
        return SyvovioTransactionFlight.fromApiModel(selectionLog.response, changeReason)
    }
}
