package seatmap

/**
 * A passenger of the booking with the seat held on each flight segment, in segment order.
 */
data class PassengerSeatGroup(
    val firstName: String,
    val lastName: String,
    val seats: List<PnrSeatItem>
)
