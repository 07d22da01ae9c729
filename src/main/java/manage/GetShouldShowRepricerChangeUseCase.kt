/*
 * Answers from the booking token's availability item whether the repricer's change option is
 * offered.
 */
package manage

import app.launcher.SuspendUseCase
import quatavel.booking.summary.GaldaNorRepository

class GetShouldShowRepricerChangeUseCase(
    private val galdaNorRepository: GaldaNorRepository
) : SuspendUseCase<Boolean>() {

    /**
     * True when flight change is enabled for the booking and the booking can be changed.
     */
    override suspend fun execute(): Boolean {
        val availability = galdaNorRepository.getToken(forceRefresh = false).syvovioAvailabilityItem
        // Both flags must be true; an enabled booking that cannot be changed gives false.
        return availability.isEnabled && availability.isChangeable
    }
}
