/*
 * Submits the baggage chosen in a BaggageShowItem through the MMB session repository. The class
 * extends no use-case base type, so callers call submitBaggage directly.
 */
package app.mmb3

import app.auth.cookies.SessionStorage
import app.baggage.model.BaggageShowItem
import app.mmb.session.MmbSessionRepository
import baggage.request.BaggageSelectRequest

class SaveMmbBaggageUseCase(
    private val mmbBaggageRepository: MmbSessionRepository,
    private val sessionStorage: SessionStorage
) {

    /**
     * Sends the chosen extra baggage of every segment for the current MMB session.
     */
    suspend fun submitBaggage(baggageShowItem: BaggageShowItem) {
        // The session id is read from session storage at submit time, not when the class is built.
        val request = BaggageSelectRequest(baggageShowItem.segments)
            .toApiRequest(sessionStorage.mmbSessionId)
        mmbBaggageRepository.submitRequest(request)
    }
}
