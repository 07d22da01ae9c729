/*
 * Reads the passengers of the booking token from GaldaNorRepository, passing forceRefresh = false.
 */
package manage

import app.booking.model.MmbPassengerItem
import app.launcher.SuspendUseCase
import quatavel.booking.summary.GaldaNorRepository

/**
 * A ticket number made only of spaces counts as missing, just as null or empty does.
 */
class GetPassengersTicketsUseCase(
    private val galdaNorRepository: GaldaNorRepository
) : SuspendUseCase<List<MmbPassengerItem>>() {

    /**
     * The passengers that already have a ticket number; passengers without one are not listed.
     */
    override suspend fun execute(): List<MmbPassengerItem> =
        galdaNorRepository.getToken(forceRefresh = false)
            .passengers
            .filter { !it.ticketNumber.isNullOrBlank() }
}
