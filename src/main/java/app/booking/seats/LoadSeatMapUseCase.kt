package app.booking.seats

import app.launcher.UseCase
import app.seats.SeatsRepository
import app.seatmap3.PassengerId
import app.seatmap3.SeatMap
import app.seatmap3.SeatMapPassenger
import app.seatmap3.SelectedSeatItem
import quatavel.booking.summary.GaldaNorRepository

class LoadSeatMapUseCase(
    private val seatMapRepository: SeatsRepository,
    private val galdaNorRepository: GaldaNorRepository,
) : UseCase<Boolean, SeatMap>() {
    override suspend fun execute(input: Boolean): SeatMap = loadSeatMapData(input)

    suspend fun loadSeatMapData(forceRefresh: Boolean): SeatMap {
        // forceRefresh applies only to the seat map. The PNR is always read with forceRefresh =
        // false.
        val seatMapResponse = seatMapRepository.loadSeatMap(forceRefresh)
        val pnrItem = galdaNorRepository.getPnrItem(forceRefresh = false)
        val currentSeats = pnrItem.reservationItemList.mapNotNull { it.seat }
        val planeSeatSegments = seatMapResponse.planeSeatSegments
        // Holds the seats of all passengers, not grouped by passenger.
        val selectedSeats = currentSeats.map { SelectedSeatItem.factory.fromApi(seat = it) }
        val passengers =
            pnrItem.passengerList.map { passenger ->
                val passengerWrapper = passenger.passengerInfoItem.passengerId
                SeatMapPassenger(
                    passengerInfoItem = passenger.passengerInfoItem.name,
                    passengerTicketNumber = passenger.passengerInfoItem.ticketNumber,
                    hasPaymentPending = passenger.specialAssistanceDetails.hasPaymentPending(),
                    passengerId = PassengerId(passengerWrapper),
                    seats = currentSeats.extractPassengerSeats(passengerWrapper),
                    flightDate = passenger.passengerInfoItem.flightDate,
                )
            }
        return SeatMap(planeSeatSegments, selectedSeats, passengers)
    }
}
