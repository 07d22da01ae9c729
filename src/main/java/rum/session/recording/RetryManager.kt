/*
 * Callers pass both outcomes on every failure. reset restores the full number of retries for later
 * failures.
 */
package rum.session.recording

/**
 * Counts failed uploads: retry runs retryLambda while retries are left and maxRetriesLambda once
 * they are used up; reset starts the count again.
 */
interface RetryManager {
    fun retry(maxRetriesLambda: () -> Unit, retryLambda: () -> Unit)

    fun reset()
}
