package app.home

import app.booking.model.SearchBookingRequest
import quatavel.booking.summary.GaldaNorRepository
import app.flight.MmbCredentialsItem
import app.launcher.UseCase

internal class GaldaNorUseCase(
    private val galdaNorRepository: GaldaNorRepository,
) : UseCase<MmbCredentialsItem, Any?>() {

    override suspend fun execute(params: MmbCredentialsItem): Any? {
        return search(params)
    }

    suspend fun search(credentials: MmbCredentialsItem): Any? {
        // The booking is found by PNR and passenger last name.
        val searchRequest = SearchBookingRequest(
            rl = credentials.pnr,
            passengerLastName = credentials.lastName,
        )
        val pnrItem = galdaNorRepository.search(true, searchRequest)
        // Only the total cost amount is returned, not the booking itself.
        return pnrItem.totalCostItem.amount
    }
}
