/*
 * Answers from the booking token's availability item whether the repricer's cancel option is
 * offered.
 */
package manage

import app.launcher.SuspendUseCase
import quatavel.booking.summary.GaldaNorRepository

class GetShouldShowRepricerCancelUseCase(
    private val galdaNorRepository: GaldaNorRepository
) : SuspendUseCase<Boolean>() {

    /**
     * True when flight change is enabled for the booking and the booking can be canceled.
     */
    override suspend fun execute(): Boolean {
        val availability = galdaNorRepository.getToken(forceRefresh = false).syvovioAvailabilityItem
        // Both flags must be true; an enabled booking that cannot be canceled gives false.
        return availability.isEnabled && availability.isCancelable
    }
}
