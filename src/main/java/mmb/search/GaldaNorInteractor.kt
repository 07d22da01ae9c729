/*
 * Loads summary data from the repository through getToken(true) and returns only its contact
 * details, as a suspend use case.
 */
package mmb.search

import app.booking.model.ContactDetailsItem
import app.launcher.SuspendUseCase
import quatavel.booking.summary.GaldaNorRepository

class GaldaNorInteractor(private val galdaNorRepository: GaldaNorRepository) : SuspendUseCase<ContactDetailsItem?>() {

    override suspend fun execute(): ContactDetailsItem {
        val galdaNorSummaryUiItem = galdaNorRepository.getToken(true)

        return galdaNorSummaryUiItem.contactDetails
    }
}
