/*
 * Looks up a booking by PNR and last name and tells whether it carries contact details. execute
 * delegates to search, which builds a SearchBookingRequest and passes it to the repository's
 * getToken call with the flag true. It then checks the contact details of the returned item.
 */
package app.home

import app.booking.model.SearchBookingRequest
import quatavel.booking.summary.GaldaNorRepository
import app.flight.MmbCredentialsItem
import app.launcher.UseCase

class GaldaNorUseCase(
    private val galdaNorRepository: GaldaNorRepository,
) : UseCase<MmbCredentialsItem, Boolean>() {

    override suspend fun execute(params: MmbCredentialsItem): Boolean {
        return search(params)
    }

    suspend fun search(credentials: MmbCredentialsItem): Boolean {
        val searchRequest = SearchBookingRequest(
            pnr = credentials.pnr,
            lastName = credentials.lastName,
        )
        val pnrItem = galdaNorRepository.getToken(true, searchRequest)
        // Only whether the booking holds contact details is returned, not the booking itself.
        return pnrItem.contactDetails.hasContactInfo()
    }
}
