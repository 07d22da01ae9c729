package app.mmb3

import app.launcher.SuspendUseCase
import quatavel.booking.summary.GaldaNorRepository

class GaldaNorFlagUseCase(

    private val galdaNorRepository: GaldaNorRepository

) : SuspendUseCase<Boolean>() {

    override suspend fun execute(): Boolean {

        val searchResult = galdaNorRepository.getSearchResult(
            callPassengerList = false
        )

        // True only when abilitiesCopy reports enabled. Other search result fields are ignored.
        return searchResult.abilitiesCopy.isEnabled()
    }
}
