/*
 * Carries per-session decisions and limits, and can only be made through the nested builder
 * because the constructor is private. The builder keeps rates, flags and limits in mutable fields.
 * build() turns the rates into outcomes by asking the SampleDecider, and copies the remaining
 * fields unchanged.
 */
package sessionstate

import sampling.SampleDecider
import sampling.SamplingResult

/**
 * What decides how a finished session is kept (rum.session.recording.DetailedPricingKt) and the
 * status code it reports (HomeContent): its sampling draws, the crash and errors it had, and the
 * server's session limits (timeouts in milliseconds).
 */
class SessionStateConfig private constructor(
    private val samplingStatus: SamplingResult.Status,
    val isReplayMode: Boolean,
    val isRecordingEnabled: Boolean,
    val isCrashCaptureEnabled: Boolean,
    val isNewSession: Boolean,
    val isCompleteSession: Boolean,
    private val crashed: Boolean,
    private val errors: Int,
    val sessionTimeout: Long,
    val maxSessionDuration: Long,
    val inactivityTimeout: Long,
    val sessionLimit: Int,
) {
    /** Whether the session was drawn into the session sample. */
    fun sampling(): SamplingResult.Status = samplingStatus

    fun hasCrash(): Boolean = crashed

    fun errorCount(): Int = errors

    /**
     * Each build draws the samples anew from the rates set; the other values keep what was set
     * last.
     */
    class SessionStateConfigBuilder(private val sampleDecider: SampleDecider) {
        /**
         * With these defaults build() reports recording enabled (100 > 0) and crash capture
         * disabled (0 is not > 0); the sampling outcomes are left to the decider.
         */
        private var sessionSampleRate = 100
        private var replaySampleRate = 0
        private var errorSampleRate = 0
        /**
         * The timeouts and the duration are milliseconds and stay 0 unless set.
         */
        private var sessionTimeout = 0L
        private var maxSessionDuration = 0L
        private var inactivityTimeout = 0L
        private var sessionLimit = 0
        private var newSession = false
        private var completeSession = false
        private var crashed = false
        private var errors = 0

        /**
         * Each setter returns the builder through apply, so calls chain up to build().
         */
        fun setSessionSampleRate(rate: Int) = apply { sessionSampleRate = rate }

        fun setReplaySampleRate(rate: Int) = apply { replaySampleRate = rate }

        fun setErrorSampleRate(rate: Int) = apply { errorSampleRate = rate }

        fun setSessionTimeout(timeout: Long) = apply { sessionTimeout = timeout }

        fun setMaxSessionDuration(duration: Long) = apply { maxSessionDuration = duration }

        fun setInactivityTimeout(timeout: Long) = apply { inactivityTimeout = timeout }

        fun setSessionLimit(limit: Int) = apply { sessionLimit = limit }

        fun setNewSession(isNew: Boolean) = apply { newSession = isNew }

        fun setCompleteSession(isComplete: Boolean) = apply { completeSession = isComplete }

        fun setCrash(hasCrash: Boolean) = apply { crashed = hasCrash }

        fun setErrorCount(count: Int) = apply { errors = count }

        /**
         * The two flags below check only that a rate is above 0, not what was drawn. Example: with
         * a sessionSampleRate of 10, isRecordingEnabled is true even when sampling() is not
         * PASSED. isReplayMode, by contrast, is true only when the replay draw returns PASSED.
         */
        fun build(): SessionStateConfig = SessionStateConfig(
            samplingStatus = sampleDecider.decide(sessionSampleRate),
            isReplayMode = sampleDecider.decide(replaySampleRate) == SamplingResult.Status.PASSED,
            isRecordingEnabled = sessionSampleRate > 0,
            isCrashCaptureEnabled = errorSampleRate > 0,
            isNewSession = newSession,
            isCompleteSession = completeSession,
            crashed = crashed,
            errors = errors,
            sessionTimeout = sessionTimeout,
            maxSessionDuration = maxSessionDuration,
            inactivityTimeout = inactivityTimeout,
            sessionLimit = sessionLimit,
        )
    }
}
