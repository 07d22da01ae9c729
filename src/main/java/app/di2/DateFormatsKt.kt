/*
 * Formats and parses java.time values with a mix of shared top-level formatters and patterns built
 * fresh on each call. Patterns built with ofPattern and no locale take the JVM default locale at
 * call time, so month names from "MMM" follow it. The parse helpers read compact dates,
 * hour:minute times and offset date-times, and throw DateTimeParseException on input that doesn't
 * match.
 */
package app.di2

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DecimalStyle
import java.time.format.FormatStyle
import java.util.Locale

/**
 * Date/time formatters and format/parse helpers.
 *
 * [ISO_DATE_FORMAT] and [TIME_FORMAT] are bound to Locale.US;
 * [SHORT_LOCALIZED_FORMAT] follows the default locale.
 */

// ─────────────────────────────────────────────────────────────────────────
// Formatters
// ─────────────────────────────────────────────────────────────────────────

private val BASIC_DATE_FORMAT = DateTimeFormatter.ofPattern("yyyyMMdd", Locale.US)
private val ISO_DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US)
/**
 * HH is the zero-padded 0–23 hour, so 9:05 formats as "09:05" and seconds are dropped.
 */
private val TIME_FORMAT = DateTimeFormatter.ofPattern("HH:mm", Locale.US)
/**
 * Both the localized SHORT style and its digits are fixed from the default locale when this file's
 * statics initialize; later locale changes are not picked up.
 */
private val SHORT_LOCALIZED_FORMAT = DateTimeFormatter
    .ofLocalizedDate(FormatStyle.SHORT)
    .withDecimalStyle(DecimalStyle.ofDefaultLocale())

// ─────────────────────────────────────────────────────────────────────────
// Display / compact
// ─────────────────────────────────────────────────────────────────────────

fun LocalDate.formatDayMonth(): String =
    format(DateTimeFormatter.ofPattern("d MMM"))

/**
 * Uses the value's own local fields without converting its zone.
 */
fun ZonedDateTime.formatZonedDayMonth(): String =
    format(DateTimeFormatter.ofPattern("d MMM"))

/**
 * dd and MM pad to two digits, unlike the unpadded d in the other patterns.
 */
fun LocalDate.formatDayMonthYearSlashed(): String =
    format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))

fun LocalDate.formatDayMonthYear(): String =
    format(DateTimeFormatter.ofPattern("d MMM yyyy"))

fun LocalDate.formatShortLocalized(): String =
    format(SHORT_LOCALIZED_FORMAT)

/**
 * Rebuilding a YearMonth only drops the day; the output matches formatting the date itself with
 * "MM/yyyy".
 */
fun LocalDate.formatMonthYear(): String =
    YearMonth.of(year, month).format(DateTimeFormatter.ofPattern("MM/yyyy"))

// ─────────────────────────────────────────────────────────────────────────
// Parsing and ISO formatting
// ─────────────────────────────────────────────────────────────────────────

fun parseBasicDate(s: String): LocalDate =
    java.time.LocalDate.parse(s, DateTimeFormatter.BASIC_ISO_DATE)

fun LocalDate.formatIsoDate(): String =
    format(ISO_DATE_FORMAT)

fun LocalTime.formatTime(): String =
    format(TIME_FORMAT)

/**
 * The fixed two-digit HH rejects "9:05"; only "09:05" parses.
 */
fun parseTime(s: String): LocalTime =
    java.time.LocalTime.parse(s, TIME_FORMAT)

/**
 * An offset is required in the input but then discarded: "T10:00+02:00" yields 10:00 local, with
 * no conversion.
 */
fun parseDateTime(s: String): java.time.LocalDateTime =
    java.time.LocalDateTime.parse(s, DateTimeFormatter.ISO_OFFSET_DATE_TIME)

private val DATE_TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm")
