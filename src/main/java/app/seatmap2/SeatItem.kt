/*
 * Models header cells: an aisle gap, or a named seat column in a section.
 */
package app.seatmap2

sealed interface SeatItem {

    data object Aisle : SeatItem

    data class Seat(val columnName: String, val sectionIndex: Int) : SeatItem
}
