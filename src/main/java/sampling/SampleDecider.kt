package sampling

import kotlin.random.Random

/**
 * Draws whether something sampled at [rate] percent (0-100) is kept.
 */
class SampleDecider(private val random: Random = Random.Default) {
    /**
     * nextInt(100) draws 0-99 and the rate is clamped to 0-100. So rate 30 passes on draws 0-29
     * (30 of 100), rate 0 never passes, and rate 100 always passes; 150 acts as 100 and -5 as 0.
     */
    fun decide(rate: Int): SamplingResult.Status =
        if (random.nextInt(FULL_RATE) < rate.coerceIn(0, FULL_RATE)) SamplingResult.Status.PASSED
        else SamplingResult.Status.FAILED

    private companion object {
        const val FULL_RATE = 100
    }
}
