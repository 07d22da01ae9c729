/*
 * Turns one API seat row into what a row model needs: the items that take a place in the row, a
 * row number and an exit-row flag.
 */
package app.seatmap3

import app.seatmap.ApiRow
import app.seatmap.SeatMapShowApiSeatItem

internal object SeatItemHelper {
    // Item types that occupy a place in a seat row
    private val seatTypes = setOf("seat", "aisle")

    fun filterSeatItems(apiRow: ApiRow): List<SeatMapShowApiSeatItem> = filterSeatTypeItems(apiRow)

    fun getSeatNumber(apiRow: ApiRow): String? = extractDigits(apiRow)

    fun isExitRow(apiRow: ApiRow): Boolean = hasExitRow(apiRow)

    private fun filterSeatTypeItems(apiRow: ApiRow): List<SeatMapShowApiSeatItem> {
        // Case-insensitive match, so "Seat" and "AISLE" are kept too; items of any other type are
        // dropped.
        return apiRow.seatItems.filter { it.type.lowercase() in seatTypes }
    }

    private fun extractDigits(apiRow: ApiRow): String? {
        // Scans every item, not only the filtered ones, and stops at the first non-null id, even
        // if it has no digits: ids "12A", "12B" give "12".
        return apiRow.seatItems.firstNotNullOfOrNull { seatItem ->
            seatItem.id?.filter { it.isDigit() }
        }
    }

    private fun hasExitRow(apiRow: ApiRow): Boolean {
        // True if any item in the row, of any type, has this subtype in any letter case.
        return apiRow.seatItems.any { it.subtype?.lowercase() == "exit_row" }
    }
}
