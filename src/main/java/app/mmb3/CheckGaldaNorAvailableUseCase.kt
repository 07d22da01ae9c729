/*
 * Reads the booking token from the repository without forcing a refresh and returns only its
 * isExpired flag; repository exceptions reach the caller.
 */
package app.mmb3

import app.launcher.SuspendUseCase
import quatavel.booking.summary.GaldaNorRepository

class CheckGaldaNorAvailableUseCase(

    private val galdaNorRepository: GaldaNorRepository

) : SuspendUseCase<Boolean>() {

    /**
     * True when the booking has expired, so it can no longer be edited.
     */
    override suspend fun execute() = galdaNorRepository.getToken(
        forceRefresh = false
    ).isExpired
}
