package app.pricing

import date.LocalApiDate
import java.time.LocalDate
import java.util.Locale

/**
 * The date as the booking API takes it: day, month and year as separate strings, day and month
 * with two digits (e.g. 5 March 1980 gives "05", "03", "1980").
 */
fun LocalDate.toApiDate(): LocalApiDate = LocalApiDate(
    day = String.format(Locale.ENGLISH, "%02d", dayOfMonth),
    month = String.format(Locale.ENGLISH, "%02d", monthValue),
    year = year.toString(),
)
