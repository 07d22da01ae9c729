/*
 * Counts consecutive retries up to MAX_RETRIES before running the give-up lambda.
 */
package rum.session.recording

class RetryManager2 : RetryManager {
    private var retryCount = 0

    /**
     * The first argument runs only when the limit is reached and the second on every other call.
     * For example, calls one to three bump retryCount to 1, 2 and 3 and run retryLambda. Call four
     * resets retryCount to 0 and runs maxRetriesLambda, so a fifth call starts a new cycle.
     */
    override fun retry(maxRetriesLambda: () -> Unit, retryLambda: () -> Unit) {
        if (retryCount < MAX_RETRIES) {
            retryCount++
            retryLambda.invoke()
        } else {
            reset()
            maxRetriesLambda.invoke()
        }
    }

    /**
     * Lets a caller restart the count early, for example after a send succeeds.
     */
    override fun reset() {
        retryCount = 0
    }

    companion object {
        private const val MAX_RETRIES = 3
    }
}
