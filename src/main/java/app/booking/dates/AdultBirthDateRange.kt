/*
 * Supplies a fixed date range as the value that the clock-based date provider returns.
 */
package app.booking.dates

import app.booking.form.ClockDateProvider
import app.booking.endOfYear
import java.time.Clock
import java.time.LocalDate

class AdultBirthDateRange(
    clock: Clock,
    lastLegStartDate: LocalDate,
) : ClockDateProvider(
    clock,
) {

    /**
     * Runs from the last leg's start date up to endOfYear() applied to the date twenty years after
     * it.
     */
    private val birthDateRange = lastLegStartDate..lastLegStartDate.plusYears(20).endOfYear()

    override fun getNowInstant() = birthDateRange
}
