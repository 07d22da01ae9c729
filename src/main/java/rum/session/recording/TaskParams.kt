/*
 * These are plain values that the TaskActions tasks carry. As data classes they compare by value
 * and print all their fields, which the replayConfig log line relies on.
 */
package rum.session.recording

import recordingstate.SessionState

data class SampleRateParams(val sampleRate: Int)

data class ReplayConfigParams(
    val sampleRate: Int,
    val replaySampleRate: Int,
    val recordingQuality: Int,
    val maskingLevel: Int,
    val privacyEnabled: Boolean,
    val debugOverlayEnabled: Boolean,
    val captureEnabled: Boolean,
)

data class SessionStateUpdateParams(val sessionId: String, val state: SessionState)

data class SessionUpdateParams(val oldVisitId: String, val newVisitId: String)
