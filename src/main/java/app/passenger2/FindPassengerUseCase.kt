package app.passenger2

import app.booking.model.MmbPassengerItem
import app.launcher.UseCase
import quatavel.booking.summary.GaldaNorRepository

/**
 * Finds passenger via [GaldaNorRepository].
 */
internal class FindPassengerUseCase(
    private val galdaNorRepository: GaldaNorRepository
) : UseCase<String, MmbPassengerItem>() {

    /**
     * Finds the passenger with the given id.
     */
    override suspend fun execute(parameters: String): MmbPassengerItem {
        val pnr = galdaNorRepository.loadPnr(forceRefresh = true)
        // The id is matched exactly against nameNumber; no match throws instead of returning null.
        return pnr.passengerList.find { parameters == it.nameNumber }
            ?: throw IllegalArgumentException("No passenger with id $parameters")
    }
}
