/*
 * Picks the recording SessionState for a configuration through an ordered chain of checks. It
 * returns RECORDING when neither replay mode nor a complete session is set, and FULL when replay
 * mode passes sampling; otherwise the crash checks decide.
 */
package rum.session.recording

import sessionstate.SessionStateConfig
import sampling.SamplingResult
import recordingstate.SessionState

class DetailedPricingKt : SessionStateCalculator {

    private fun isSessionPassed(conf: SessionStateConfig): Boolean {
        return conf.isReplayMode && conf.sampling() == SamplingResult.Status.PASSED
    }

    private fun resolveNonFullMode(conf: SessionStateConfig): SessionState {
        return when {
            (!conf.hasCrash() && !conf.isRecordingEnabled) || !conf.isCrashCaptureEnabled -> SessionState.RECORDING
            else -> resolveCrashMode(conf)
        }
    }

    private fun resolveCrashMode(conf: SessionStateConfig): SessionState {
        return when {
            conf.isReplayMode && conf.hasCrash() -> SessionState.CRASH
            else -> SessionState.TRIM_CRASH
        }
    }

    override fun resolveMode(configuration: SessionStateConfig): SessionState {
        return when {
            !configuration.isReplayMode && !configuration.isCompleteSession -> SessionState.RECORDING
            isSessionPassed(configuration) -> SessionState.FULL
            else -> resolveNonFullMode(configuration)
        }
    }
}
