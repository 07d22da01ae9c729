/*
 * formatNotification builds the status code from both the notification type and the session's
 * state config. The type separates a new session from a status change.
 */
package rum.session.recording

import sessionstate.SessionStateConfig

/**
 * The session-replay status code sent with a session notification, e.g. "1r3" (see HomeContent).
 */
typealias SessionResult = String

interface SrParamCalculator {
    enum class NotificationType {
        NEW_SESSION,
        STATUS_CHANGED
    }

    fun formatNotification(
        notificationType: NotificationType,
        sessionStateConfig: SessionStateConfig
    ): SessionResult
}
