/*
 * Groups what the monitoring side sends: a RumSession with its nested sampling settings, the
 * server's optional session limits, and its replay settings. RumSession.sampleRate may be null,
 * while the configured rates never are.
 */
package rum.session.recording

/**
 * A session of the monitoring side as the replay agent sees it: its start and end time (epoch
 * millis), its sample rate and the sampling settings it was configured with.
 */
data class RumSession(
    val startTime: Long,
    val endTime: Long,
    val sampleRate: Int?,
    val rumConfig: RumConfig
) {
    data class RumConfig(val sessionConfig: SessionConfig)

    /** Percentages (0-100) of sessions, replays and error sessions that are kept. */
    data class SessionConfig(
        val sessionSampleRate: Int,
        val replaySampleRate: Int,
        val errorSampleRate: Int
    )
}

/**
 * The session limits the monitoring server sent; sessionConfiguration is null when it sent none.
 */
data class ServerConfiguration(val sessionConfiguration: SessionConfiguration?)

/** Timeouts and durations in milliseconds; sessionLimit is the number of sessions allowed. */
data class SessionConfiguration(
    val sessionTimeout: Long,
    val maxSessionDuration: Long,
    val inactivityTimeout: Long,
    val sessionLimit: Int
)

/**
 * The replay settings the monitoring server sent.
 */
data class ReplayServerConfig(
    val sampleRate: Int,
    val replaySampleRate: Int,
    val recordingQuality: Int,
    val maskingLevel: Int,
    val privacy: Privacy,
    val debugOverlayEnabled: Boolean,
    val captureEnabled: Boolean
) {
    /**
     * ReplayConfigParams carries the same fields flat, with this flag as privacyEnabled.
     */
    data class Privacy(val enabled: Boolean)
}
