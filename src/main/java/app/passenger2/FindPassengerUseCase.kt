/*
 * Looks up one passenger by name number in booking data fetched from the repository, and fails
 * when none matches.
 */
package app.passenger2

import app.booking.model.MmbPassengerItem
import app.launcher.UseCase
import quatavel.booking.summary.GaldaNorRepository

/**
 * Finds passenger via [GaldaNorRepository].
 */
class FindPassengerUseCase(
    private val galdaNorRepository: GaldaNorRepository
) : UseCase<String, MmbPassengerItem>() {

    /**
     * Finds the passenger with the given id.
     */
    override suspend fun execute(parameters: String): MmbPassengerItem {
        val pnr = galdaNorRepository.getToken(forceRefresh = true)
        // Returns the first passenger whose nameNumber equals the given id; no match, including an
        // empty list, throws IllegalArgumentException.
        return pnr.passengers.find { parameters == it.nameNumber }
            ?: throw IllegalArgumentException("No passenger with id $parameters")
    }
}
