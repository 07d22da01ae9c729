/*
 * Holds a date whose month counts from 0 and converts to and from LocalDate, whose months run 1 to
 * 12, by shifting one.
 */
package app.flight

import java.time.LocalDate

data class ZeroBasedMonthLocalDate(
    val year: Int,
    val zeroBasedMonth: Int,
    val dayOfMonth: Int
) {
    fun toLocalDate(): LocalDate {
        // For example, zeroBasedMonth 11 becomes December; out-of-range fields make LocalDate.of
        // throw DateTimeException.
        return LocalDate.of(year, zeroBasedMonth + 1, dayOfMonth)
    }

    companion object {
        fun fromLocalDate(localDate: LocalDate) = ZeroBasedMonthLocalDate(
            year = localDate.year,
            zeroBasedMonth = localDate.monthValue - 1,
            dayOfMonth = localDate.dayOfMonth
        )
    }
}
