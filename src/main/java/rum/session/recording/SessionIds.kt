/*
 * Both ids are built once in the constructor by plain string concatenation.
 */
package rum.session.recording

/**
 * The ids of a replay session derived from its two seeds (the session's start and the visit's
 * start, epoch millis) and its sample rate: the same seeds always give the same ids, so a session
 * reported again is recognised.
 */
class SessionIds(firstSeed: Long, secondSeed: Long, sampleRate: Int?) {
    val sessionId: String = firstSeed.toString()

    /**
     * A null sample rate counts as 100. For example, seeds 1000 and 2000 with no rate give the
     * visit id "1000-2000-100" and the session id "1000".
     */
    val visitId: String = "$firstSeed-$secondSeed-${sampleRate ?: FULL_SAMPLE_RATE}"

    private companion object {
        const val FULL_SAMPLE_RATE = 100
    }
}
