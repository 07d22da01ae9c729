/*
 * Holds the initials and the previous-selection flag for one seat in the rendered seat map.
 */
package mmb.seatmap.grid

data class SelectedUiSeat(
    val initials: String,
    val isPreviouslySelected: Boolean,
)
