package app.seatmap3

/**
 * Only planeSeatSegments is nullable; the other lists are always present.
 */
data class SeatMap(
    val planeSeatSegments: List<*>?,
    val selectedSeats: List<*>,
    val passengers: List<*>
)
