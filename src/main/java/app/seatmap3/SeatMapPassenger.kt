package app.seatmap3

import pl.droidsonroids.quatavel.domain.booking.passengers.details.model.AgeGroup

/**
 * previouslySelectedSeats is untyped; ageGroup may be null.
 */
data class SeatMapPassenger(
    val firstName: String,
    val lastName: String,
    val hasSsr: Boolean,
    val id: PassengerId,
    val previouslySelectedSeats: Map<*, *>,
    val ageGroup: AgeGroup?,
)
