package mmb.search

import app.launcher.SuspendUseCase
import quatavel.booking.summary.GaldaNorRepository

class GaldaNorInteractor(private val galdaNorRepository: GaldaNorRepository) : SuspendUseCase<ManageBookingContactDetailsUiItem?>() {

    /**
     * This narrows the nullable use case result to non-null and returns contactDetails unchanged.
     */
    override suspend fun execute(): ManageBookingContactDetailsUiItem {
        val galdaNorSummaryUiItem = galdaNorRepository.fetchPnr(true)

        return galdaNorSummaryUiItem.contactDetails
    }
}
