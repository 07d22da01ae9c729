/*
 * Fixed polling values: 3,000 ms between requests and 3 minutes overall, so at most about 60
 * requests in one polling run.
 */
package polling

import java.time.Duration

/**
 * How the booking status is polled after a payment: one request every [intervalMillis] until a
 * final status arrives or [timeout] has passed.
 */
object PollingSettings {
    private val TIMEOUT: Duration = Duration.ofMinutes(3)
    private const val INTERVAL_MILLIS = 3_000L

    fun timeout(): Duration = TIMEOUT

    fun intervalMillis(): Long = INTERVAL_MILLIS
}
