/*
 * Holds a date as nullable day, month and year strings and builds a LocalDate only when all three
 * are present.
 */
package date

import java.time.LocalDate

data class LocalApiDate(
        private val day: String?,
        private val month: String?,
        private val year: String?
    ) {
    fun toLocalDate(): LocalDate? {
        return if (day != null && month != null && year != null){
            LocalDate.of(year.toInt(), month.toInt(), day.toInt())
        }else{
            null
        }
    }
}
