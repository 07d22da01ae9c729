/*
 * Supplies a fixed period, not the current time.
 */
package app.time

import java.util.concurrent.TimeUnit

/**
 * The app's one-day period in milliseconds: how often the destinations are synced
 * (app.locale.scheduleDestinationsUpdate) and how long before departure the flight reminder
 * fires (galvetix.AlarmGalveTixScheduler).
 */
object TimeProvider {
    /**
     * Computed once: one day is 86,400,000 milliseconds.
     */
    private val ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1)

    fun getTimeMillis(): Long = ONE_DAY_MILLIS
}
