/*
 * schedule sets one booking's reminders, and scheduleAllUpcoming covers all upcoming ones. The
 * default initialize just delegates to scheduleAllUpcoming, so an implementer only has to supply
 * the two abstract methods.
 */
package app.flights.booking

import reminder.BookingDetailsModel

/**
 * Schedules the departure reminders of booked flights. At app start the reminders of every
 * upcoming booked flight are set again, since scheduled alarms do not survive a reboot or an
 * app update.
 */
interface AppInitializer {
    fun schedule(galveTix: BookingDetailsModel)

    fun scheduleAllUpcoming()

    /**
     * Called once from InitProvider, right after Koin has started.
     */
    fun initialize() {
        scheduleAllUpcoming()
    }
}
