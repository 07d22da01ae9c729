/*
 * Returns the baggage offer from the MMB session repository, requested with fetch = false; the
 * session value itself is the BaggageShowItem.
 */
package app.mmb3

import app.baggage.model.BaggageShowItem
import app.launcher.SuspendUseCase
import app.mmb.session.MmbSessionRepository

class LoadMmbBaggageUseCase(

    private val mmbBaggageRepository: MmbSessionRepository

) : SuspendUseCase<BaggageShowItem>() {

    /**
     * The extra baggage offer of the booking; the offer already loaded for this MMB session is
     * reused.
     */
    override suspend fun execute(): BaggageShowItem = mmbBaggageRepository.getSession(
        fetch = false
    )
}
