/*
 * Returns the contact details from the repository token, which is read without forcing a refresh;
 * every other token field is dropped.
 */
package app.mmb3

import app.booking.model.ContactDetailsItem
import app.launcher.SuspendUseCase
import quatavel.booking.summary.GaldaNorRepository

class GaldaNorSummaryUseCase(

    private val galdaNorRepository: GaldaNorRepository

) : SuspendUseCase<ContactDetailsItem>() {

    override suspend fun execute() = galdaNorRepository.getToken(
        forceRefresh = false
    ).contactDetails
}
