/*
 * Lets Room store ZonedDateTime and LocalDate columns as text, using each type's toString and
 * parse pair.
 */
package app.airport

import androidx.room.TypeConverter
import java.time.LocalDate
import java.time.ZonedDateTime

/**
 * Room type converters: dates and zoned date-times are stored as ISO-8601 text, and null stays
 * null in both directions.
 */
class TravelConverters {

    @TypeConverter
    fun fromZonedDateTime(value: ZonedDateTime?): String? = value?.toString()

    @TypeConverter
    fun toZonedDateTime(value: String?): ZonedDateTime? = value?.let { ZonedDateTime.parse(it) }

    @TypeConverter
    fun fromLocalDate(value: LocalDate?): String? = value?.toString()

    @TypeConverter
    fun toLocalDate(value: String?): LocalDate? = value?.let { LocalDate.parse(it) }
}
