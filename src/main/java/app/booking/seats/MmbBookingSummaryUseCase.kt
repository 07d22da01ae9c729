/*
 * Builds a per-passenger seat summary from the booking record. For every passenger and every
 * flight segment, it looks up the assigned seat number. It returns these groups together with the
 * booking's seat selection and seat change abilities.
 */
package app.booking.seats

import app.launcher.SuspendUseCase
import quatavel.booking.summary.GaldaNorRepository
import seatmap.PassengerSeatGroup
import seatmap.PnrSeatItem
import seatmap.PnrSeats

class MmbBookingSummaryUseCase(
    private val galdaNorRepository: GaldaNorRepository,
) : SuspendUseCase<PnrSeats>() {
    override suspend fun execute(): PnrSeats {
        val pnrItem = galdaNorRepository.getToken(false)
        val abilities = pnrItem.abilities
        val passengers = pnrItem.passengers
        val reservationItems = pnrItem.reservationItems
        val flights = pnrItem.segments
        val passengerSeatGroups =
            passengers.map { passenger ->
                val pnrSeatItems =
                    flights.map { flight ->
                        val seats = reservationItems.mapNotNull { it.seat }
                        val seatNumber =
                            seats
                                .firstOrNull {
                                    // A match needs both the passenger's nameNumber and a segment
                                    // number equal to the flight id. The first match wins, and no
                                    // match leaves seatNumber null, so the flight is still listed
                                    // without a seat.
                                    it.nameNumber == passenger.nameNumber &&
                                        it.segmentNumber.toInt() == flight.id
                                }?.number
                        PnrSeatItem(flight.origin, flight.destination, seatNumber)
                    }
                PassengerSeatGroup(passenger.passengerInfoItem.firstName, passenger.passengerInfoItem.lastName, pnrSeatItems)
            }
        return PnrSeats(passengerSeatGroups, abilities.canSelectSeats, abilities.canChangeSeats)
    }
}
