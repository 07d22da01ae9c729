/*
 * Encodes session state as a short code string for a notification: a leading "1" or "0", an
 * optional "c" crash flag, then suffixes that depend on the notification type. formatNotification
 * picks the builder by type, and both builders share appendCrashFlag. For example, a new session
 * with recording enabled, a complete session and replay mode off yields "1c3".
 */
package rum.session.recording

import sessionstate.SessionStateConfig
import sampling.SamplingResult

class HomeContent : SrParamCalculator {

    private fun buildNewSessionCode(sessionStateConfig: SessionStateConfig): String {
        return buildString {
            append(
                if (sessionStateConfig.isRecordingEnabled || sessionStateConfig.isNewSession)
                    CODE_CREATED_SESSION
                else CODE_NO_SESSION
            )
            appendCrashFlag(sessionStateConfig, this)
            if (sessionStateConfig.isNewSession) {
                // A new session in replay mode makes appendCrashFlag skip "c", so a complete
                // replay session yields "1r3".
                if (sessionStateConfig.isReplayMode) append("r")
                append("3")
            }
        }
    }

    private fun buildStatusChangedCode(sessionStateConfig: SessionStateConfig): String {
        return buildString {
            append(
                if (sessionStateConfig.isRecordingEnabled || sessionStateConfig.errorCount() > 0 || sessionStateConfig.hasCrash())
                    CODE_CREATED_SESSION
                else CODE_NO_SESSION
            )
            appendCrashFlag(sessionStateConfig, this)
            if (sessionStateConfig.isNewSession) appendStatusFlags(sessionStateConfig, this)
        }
    }

    companion object {
        private const val CODE_NO_SESSION = "0"
        private const val CODE_CREATED_SESSION = "1"
    }

    private fun appendCrashFlag(sessionStateConfig: SessionStateConfig, sb: StringBuilder) {
        if (sessionStateConfig.isCompleteSession && (!sessionStateConfig.isNewSession || !sessionStateConfig.isReplayMode)) {
            sb.append("c")
        }
    }

    private fun appendStatusFlags(sessionStateConfig: SessionStateConfig, sb: StringBuilder) {
        if (sessionStateConfig.isReplayMode) sb.append("r")
        if (sessionStateConfig.hasCrash()) sb.append("k")
        if (sessionStateConfig.errorCount() > 0) sb.append("f")
        if (sessionStateConfig.sampling() == SamplingResult.Status.FAILED) sb.append("2")
    }

    override fun formatNotification(
        notificationType: SrParamCalculator.NotificationType,
        sessionStateConfig: SessionStateConfig
    ): String {
        return when (notificationType) {
            SrParamCalculator.NotificationType.NEW_SESSION -> buildNewSessionCode(sessionStateConfig)
            SrParamCalculator.NotificationType.STATUS_CHANGED -> buildStatusChangedCode(sessionStateConfig)
        }
    }
}
