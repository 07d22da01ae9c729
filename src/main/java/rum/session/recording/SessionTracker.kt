/*
 * Most methods pass settings or session changes in and return nothing. notifySessionFinish
 * delivers its outcome through onFinish, as a SessionStateConfig paired with a SessionResult code,
 * not as a return value. startSession takes two seeds and a nullable sample rate, the same inputs
 * that SessionIds builds its ids from.
 */
package rum.session.recording

import recordingstate.SessionState
import sessionstate.SessionStateConfig

/**
 * What the monitoring side tells the replay agent about its sessions: when one starts or changes,
 * the server's replay settings, and the state a finished session ends in.
 */
interface SessionTracker {
    fun applySampleRate(sampleRate: Int)

    fun isCurrentSession(rumSession: RumSession): Boolean

    fun calculateSessionState(sessionStateConfig: SessionStateConfig): SessionState

    fun updateReplayServerConfig(replayServerConfig: ReplayServerConfig)

    fun updateSessionState(sessionState: SessionState)

    fun updateSession(startTime: Long, endTime: Long, sampleRate: Int?)

    fun notifySessionFinish(
        notificationType: SrParamCalculator.NotificationType,
        serverConfiguration: ServerConfiguration,
        rumSession: RumSession,
        onFinish: (SessionStateConfig, SessionResult) -> Unit
    )

    fun startSession(sessionIdSeed: Long, visitIdSeed: Long, sampleRate: Int?)
}
