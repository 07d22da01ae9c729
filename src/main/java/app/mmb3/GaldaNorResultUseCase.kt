package app.mmb3

import app.launcher.SuspendUseCase
import quatavel.booking.summary.GaldaNorRepository

class GaldaNorResultUseCase(

    private val galdaNorRepository: GaldaNorRepository

) : SuspendUseCase() {

    /**
     * Only the passenger list of the search result is returned.
     */
    override suspend fun execute() = galdaNorRepository.getSearchResult(
        callPassengerList = false
    ).passengerList
}
