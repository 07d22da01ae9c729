/*
 * A fun interface, so a lambda can implement it, as TaskEnvironment does.
 */
package sessionstop

/**
 * Stops the current session (sending its stop beacon when sendStopEvent is true) and starts a new
 * one.
 */
fun interface SessionStopHandler {
    fun stop(sendStopEvent: Boolean)
}
