package flight.item

/**
 * The segments of a booking to find new flights for, each with the airports, date and cabin the
 * user wants.
 */
data class CartSnapshot(
    val tripList: List<SyvovioAvailableFlightRequestItem>
)
