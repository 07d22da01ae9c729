/*
 * Forwards stop requests to a SessionStopHandler, passing the sendStopEvent flag through
 * unchanged.
 */
package rum.session.recording

import sessionstop.SessionStopHandler

class SessionStopper (private val sessionStopHandler: SessionStopHandler) {

    fun stopSession(sendStopEvent: Boolean) {
        sessionStopHandler.stop(sendStopEvent)
    }

}
