/*
 * Gives each My Trips action a fixed event name and writes it as one debug log line; no event
 * carries extra data.
 */
package app.analytics

import app.logging.AppLogger

/**
 * Records what the user does on the My Trips screen. There is no analytics service in the app, so
 * each event goes to the app log.
 */
class EventLogger {

    fun logAdd() = log("add_booking")

    fun logCheckIn() = log("check_in")

    fun logError() = log("error")

    fun logMmb() = log("manage_booking")

    fun logTimeout() = log("timeout")

    private fun log(event: String) {
        AppLogger.d("My Trips event: %s", event)
    }
}
