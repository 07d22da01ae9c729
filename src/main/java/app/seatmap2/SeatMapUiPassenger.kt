/*
 * Builds a UI snapshot of a seat-map passenger and decides whether that passenger may take a
 * clicked seat.
 */
package app.seatmap2

import app.seatmap3.PassengerId
import app.seatmap3.SeatMapPassenger
import app.seatmap3.SegmentId
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableMap
import pl.droidsonroids.quatavel.domain.booking.passengers.details.model.AgeGroup

data class SeatMapUiPassenger(
    val firstName: String,
    val lastName: String,
    val previouslySelectedSeats: ImmutableMap<SegmentId, SeatSelectionState>,
    val ageGroup: AgeGroup?,
    val id: PassengerId,
    val hasSsr: Boolean
) {
    fun canSelectSeat(seat: ClickedSeat, isChangeSeatInProgress: Boolean): Boolean {
        // A passenger with hasSsr can never select. Outside a change flow, any segment key in
        // previouslySelectedSeats locks the seat, even when its value is NotSelected. Because &&
        // binds tighter than ||, this reads hasSsr || (!inProgress && inMap).
        if (hasSsr || !isChangeSeatInProgress && seat.segmentId in previouslySelectedSeats) {
            return false
        }

        // Null and Adult always pass, Teen and Child pass only off exit rows, and Infant never
        // passes. For example, a Child clicking an exit-row seat gets false.
        return when (ageGroup) {
            null -> true
            AgeGroup.Adult -> true
            AgeGroup.Teen, AgeGroup.Child -> !seat.isExitRow
            AgeGroup.Infant -> false
        }
    }

    companion object SeatMapUiPassengerFactory {
        fun fromPassenger(passenger: SeatMapPassenger) = SeatMapUiPassenger(
            firstName = passenger.firstName,
            lastName = passenger.lastName,
            previouslySelectedSeats = passenger.previouslySelectedSeats.toImmutableMap(),
            ageGroup = passenger.ageGroup,
            id = passenger.id,
            hasSsr = passenger.hasSsr
        )
    }
}
