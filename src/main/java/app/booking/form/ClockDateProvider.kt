package app.booking.form

import Ya.c_2
import Ya.j_2
import app.booking.middleDate
import app.booking.toEpochRange
import app.flight.ZeroBasedMonthLocalDate
import java.time.Clock

abstract class ClockDateProvider(private val clock: Clock) {

    /**
     * Built from the middle date of now rather than from a plain date.
     */
    fun getTodayMonth(): ZeroBasedMonthLocalDate {
        val nowInstant = getNowInstant()
        val middleDate = middleDate(nowInstant)
        return ZeroBasedMonthLocalDate.of(middleDate)
    }

    fun getNowInZone(): j_2 {
        val instant = getNowInstant()
        val zoneId = clock.zone
        // The clock's zone is used, so the range follows that zone and not the device default.
        return instant.toEpochRange(zoneId)
    }

    protected abstract fun getNowInstant(): c_2
}
