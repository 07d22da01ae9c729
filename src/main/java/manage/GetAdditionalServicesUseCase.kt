/*
 * Reads the booking token from GaldaNorRepository and turns its reservation items' ancillary
 * services into display items.
 */
package manage

import app.booking.model.AdditionalServiceItem
import app.launcher.SuspendUseCase
import quatavel.booking.summary.GaldaNorRepository

/**
 * Items with a null ancillaryService are dropped before the mapping, so fromApi never sees null.
 * No reservation items give an empty list.
 */
class GetAdditionalServicesUseCase(
    private val galdaNorRepository: GaldaNorRepository
) : SuspendUseCase<List<AdditionalServiceItem>>() {

    /**
     * The ancillary services of the reservation; reservation items without one (seats) are skipped.
     */
    override suspend fun execute(): List<AdditionalServiceItem> =
        galdaNorRepository.getToken(forceRefresh = false)
            .reservationItems
            .mapNotNull { it.ancillaryService }
            .map(AdditionalServiceItem::fromApi)
}
