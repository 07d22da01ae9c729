package app.mmb3

import app.launcher.SuspendUseCase
import quatavel.booking.summary.GaldaNorRepository

class GaldaNorFlagUseCase(

    private val galdaNorRepository: GaldaNorRepository

) : SuspendUseCase<Boolean>() {

    override suspend fun execute(): Boolean {

        val searchResult = galdaNorRepository.getToken(
            forceRefresh = false
        )

        // True only when the booking can be paid for. Other search result fields are ignored.
        return searchResult.abilities.isPaymentAvailable
    }
}
