/*
 * Describes one seat being added to or removed from a passenger.
 */
package app.seatmap2

import androidx.compose.runtime.Immutable
import app.seatmap3.PassengerId

@Immutable
data class SeatSelectionAction(
    val seat: ClickedSeat,
    val passengerId: PassengerId,
    val isAdded: Boolean,
)
