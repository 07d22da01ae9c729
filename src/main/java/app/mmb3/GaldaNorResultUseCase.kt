/*
 * Returns the passenger list from the repository token, which is read without forcing a refresh;
 * every other token field is dropped.
 */
package app.mmb3

import app.booking.model.MmbPassengerItem
import app.launcher.SuspendUseCase
import quatavel.booking.summary.GaldaNorRepository

class GaldaNorResultUseCase(

    private val galdaNorRepository: GaldaNorRepository

) : SuspendUseCase<List<MmbPassengerItem>>() {

    override suspend fun execute() = galdaNorRepository.getToken(
        forceRefresh = false
    ).passengers
}
