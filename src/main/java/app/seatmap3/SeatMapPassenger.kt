package app.seatmap3

import app.seatmap2.SeatSelectionState
import pl.droidsonroids.quatavel.domain.booking.passengers.details.model.AgeGroup

/**
 * previouslySelectedSeats holds the seat kept on each segment; ageGroup may be null.
 */
data class SeatMapPassenger(
    val firstName: String,
    val lastName: String,
    val hasSsr: Boolean,
    val id: PassengerId,
    val previouslySelectedSeats: Map<SegmentId, SeatSelectionState>,
    val ageGroup: AgeGroup?,
)
