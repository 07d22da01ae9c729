/*
 * Builds the seat map model by combining the seat layout from the seats repository with the
 * booking record from GaldaNorRepository. Seats already attached to reservation items become the
 * selected seats. Each booked passenger becomes a seat-map passenger carrying name, age group,
 * assistance flag and booked seats per segment.
 */
package app.booking.seats

import app.launcher.UseCase
import app.seats.SeatsRepository
import app.seatmap2.SeatSelectionState
import app.seatmap3.PassengerId
import app.seatmap3.SeatMap
import app.seatmap3.SeatMapPassenger
import app.seatmap3.SelectedSeatItem
import quatavel.booking.summary.GaldaNorRepository

class LoadSeatMapUseCase(
    private val seatMapRepository: SeatsRepository,
    private val galdaNorRepository: GaldaNorRepository,
) : UseCase<Boolean, SeatMap>() {
    /**
     * The Boolean input is the force-refresh flag passed on to the seat map load.
     */
    override suspend fun execute(input: Boolean): SeatMap = loadSeatMapData(input)

    suspend fun loadSeatMapData(forceRefresh: Boolean): SeatMap {
        val seatMapResponse = seatMapRepository.loadSeatMap(forceRefresh)
        // Only the seat map honours forceRefresh; the booking record is always read with
        // forceRefresh set to false.
        val pnrItem = galdaNorRepository.getToken(forceRefresh = false)
        val currentSeats = pnrItem.reservationItems.mapNotNull { it.seat }
        val planeSeatSegments = seatMapResponse.planeSeatSegments
        val selectedSeats = currentSeats.map { SelectedSeatItem.fromApi(it) }
        val passengers =
            pnrItem.passengers.map { passenger ->
                val passengerWrapper = passenger.passengerInfoItem.passengerId
                // A passenger's seats are those whose nameNumber equals the passenger id. If two
                // of them share a segment, the later one wins in the map.
                SeatMapPassenger(
                    firstName = passenger.passengerInfoItem.firstName,
                    lastName = passenger.passengerInfoItem.lastName,
                    hasSsr = passenger.specialAssistanceDetails.hasPaymentPending(),
                    id = PassengerId(passengerWrapper),
                    // The booked seats, by segment; their price is not known here.
                    previouslySelectedSeats = currentSeats.extractPassengerSeats(passengerWrapper)
                        .mapValues { (_, seatId) -> SeatSelectionState.Regular(seatId, null) },
                    ageGroup = passenger.passengerInfoItem.ageGroup,
                )
            }
        return SeatMap(planeSeatSegments, selectedSeats, passengers)
    }
}
