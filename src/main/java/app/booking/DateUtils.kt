package app.booking

import java.time.LocalDate
import java.time.LocalTime
import java.time.Month
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/**
 * app/booking/DateUtils.kt - Date and time utility functions.
 */


fun LocalDate.endOfYear(): LocalDate {
    // Set month to December and day of month to 31
    // Example: 2023-01-15 -> 2023-12-31
    // Example: 2024-06-10 -> 2024-12-31
    return withMonth(Month.DECEMBER.value)
        .withDayOfMonth(31)
}

fun ClosedRange<LocalDate>.middleDate(): LocalDate {
    // Midpoint of the range, rounded down to whole days
    val daysBetween = ChronoUnit.DAYS.between(start, endInclusive)
    // Example: 2024-01-01..2024-01-04 is 3 days apart; 3 / 2 = 1, giving 2024-01-02.
    return start.plusDays( (daysBetween / 2) )
}

/**
 * LocalTime.MAX is 23:59:59.999999999 and toEpochMilli truncates, so the result always ends in 999
 * ms.
 */
fun LocalDate.endOfDayMillis(zoneId: ZoneId): Long {
    // Returns the last instant of the day in milliseconds since epoch (January 1, 1970, 00:00:00 UTC)
    return atTime(LocalTime.MAX)
        .atZone(zoneId)
        .toInstant()
        .toEpochMilli()
}

/**
 * On a daylight-saving change the first valid time of the day may not be midnight.
 */
fun LocalDate.startOfDayMillis(zoneId: ZoneId): Long {
    // Returns time in milliseconds since epoch (January 1, 1970, 00:00:00 UTC)
    return atStartOfDay(zoneId)
        .toInstant()
        .toEpochMilli()
}

fun ClosedRange<LocalDate>.toEpochRange(zoneId: ZoneId): LongRange {
    // Returns a date range in milliseconds since epoch (January 1, 1970, 00:00:00 UTC)
    return LongRange(start.startOfDayMillis(zoneId), endInclusive.endOfDayMillis(zoneId))
}
