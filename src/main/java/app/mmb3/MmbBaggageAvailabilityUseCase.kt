/*
 * Returns true only when the session, read with fetch set to false, holds at least one segment.
 */
package app.mmb3

import app.launcher.SuspendUseCase
import app.mmb.session.MmbSessionRepository

class MmbBaggageAvailabilityUseCase(

    private val mmbBaggageRepository: MmbSessionRepository

): SuspendUseCase<Boolean>() {

    override suspend fun execute(): Boolean {

        val session = mmbBaggageRepository.getSession(
            fetch = false
        )

        // A null segment list gives false.
        return session.segments?.isNotEmpty() ?: false
    }
}
