/*
 * Turns a range of LocalDate supplied by a subclass into two things: the picker's starting date,
 * which is the range's middle date, and an epoch range in the clock's zone that bounds the picker.
 */
package app.booking.form

import app.booking.middleDate
import app.booking.toEpochRange
import app.flight.ZeroBasedMonthLocalDate
import java.time.Clock
import java.time.LocalDate

abstract class ClockDateProvider(private val clock: Clock) {

    fun getTodayMonth(): ZeroBasedMonthLocalDate {
        val nowInstant = getNowInstant()
        val middleDate = nowInstant.middleDate()
        return ZeroBasedMonthLocalDate.fromLocalDate(middleDate)
    }

    fun getNowInZone(): LongRange {
        val instant = getNowInstant()
        val zoneId = clock.zone
        return instant.toEpochRange(zoneId)
    }

    protected abstract fun getNowInstant(): ClosedRange<LocalDate>
}
