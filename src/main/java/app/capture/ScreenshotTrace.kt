/*
 * Logs how long a capture took, from the one shared start mark that begin sets and end reads,
 * writing a start line and a duration line to the session log.
 */
package app.capture

import app.logging.SessionLog

/**
 * Times a screenshot: begin marks the start, end logs the time since the latest begin. Captures
 * that overlap share the one start mark, so the later begin wins.
 */
object ScreenshotTrace {

    @Volatile
    private var startNanos: Long = 0L

    fun begin(label: String) {
        startNanos = System.nanoTime()
        SessionLog.logTrack("$label: start")
    }

    fun end(label: String) {
        // Nanoseconds become whole milliseconds, truncated: 2,900,000 ns logs as 2 ms.
        val elapsedMillis = (System.nanoTime() - startNanos) / 1_000_000
        SessionLog.logTrack("$label: $elapsedMillis ms")
    }
}
