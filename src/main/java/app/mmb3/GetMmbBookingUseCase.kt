/*
 * Reads the booking token without forcing a refresh and returns only its totalCostItem; repository
 * exceptions reach the caller.
 */
package app.mmb3

import app.booking.model.TotalCostItem
import app.launcher.SuspendUseCase
import quatavel.booking.summary.GaldaNorRepository

class GetMmbBookingUseCase(

    private val galdaNorRepository: GaldaNorRepository

) : SuspendUseCase<TotalCostItem>() {

    /**
     * Only the total cost of the booking is returned.
     */
    override suspend fun execute() = galdaNorRepository.getToken(
        forceRefresh = false
    ).totalCostItem
}
