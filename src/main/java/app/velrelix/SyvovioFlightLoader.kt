package app.velrelix

import app.auth.cookies.SessionStorage
import app.syvovio.SyvovioRepository
import app.dalderio.ChangeReason
import syvovio.request.SyvovioSelectRequest
import pl.droidsonroids.quatavel.domain.syvovio.model.SyvovioTransactionFlight

class SyvovioFlightLoader(
    private val syvovioApi: SyvovioRepository,
    private val sessionStorage: SessionStorage,
) {
    suspend fun repriceFlight(
        refId: String,
        changeReason: ChangeReason,
    ): SyvovioTransactionFlight {
        // The selected option is sent with the MMB session id.
        val selectionLog = syvovioApi.selectSyvovioOption(
            selectedSyvovioOption = SyvovioSelectRequest(
                refId,
                changeReason.code,
                sessionStorage.mmbSessionId2,
            ),
        )
        // The log id is stored before mapping the response, so it stays saved even if from throws.
        sessionStorage.syvovioSessionId = selectionLog.logId
        return SyvovioTransactionFlight.from(selectionLog.response, changeReason)
    }
}
