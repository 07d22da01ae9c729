package app.payment3

import app.booking.endOfYear
import app.booking.form.ClockDateProvider
import java.time.Clock
import java.time.LocalDate

class ExpiryDateProvider(
    clock: Clock,
) : ClockDateProvider(clock) {

    /**
     * Starts on the first day, so a card expiring this month is still in range.
     */
    private val startDate: LocalDate = LocalDate.now(clock).withDayOfMonth(1)

    // Expiry dates range from the current month up to twelve years ahead
    private val expiryRange: ClosedRange<LocalDate> =
        startDate..startDate.plusYears(12L).endOfYear()

    /**
     * Computed once at construction; the range does not move as the clock advances.
     */
    override fun getNowInstant(): ClosedRange<LocalDate> = expiryRange
}
