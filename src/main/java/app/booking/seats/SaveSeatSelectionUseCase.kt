/*
 * Submits a seat selection request to the seats repository. execute and saveSeatSelection do the
 * same and return once the submission completes.
 */
package app.booking.seats

import app.launcher.UseCase
import app.seats.SeatsRepository
import seatmap.SeatMapSelectRequest

class SaveSeatSelectionUseCase(
    private val seatMapRepository: SeatsRepository,
) : UseCase<SeatMapSelectRequest, Unit>() {
    override suspend fun execute(input: SeatMapSelectRequest) {
        saveSeatSelection(input)
    }

    suspend fun saveSeatSelection(request: SeatMapSelectRequest) {
        seatMapRepository.submitSeats(request)
    }
}
