/*
 * Searches for a booking. It first refreshes FFP data when ffpRepository reports eligibility, then
 * always requests a force-refreshed token from GaldaNorRepository.
 */
package search

import app.booking.model.PnrItem
import app.booking.model.SearchBookingRequest
import app.launcher.UseCase
import quatavel.booking.summary.GaldaNorRepository
import app.ffp.FfpRefreshRepository
import app.ffp.FfpRepository
import java.util.Locale

class FfpSearchUseCase(
    private val galdaNorRepository: GaldaNorRepository,
    private val ffpRepository: FfpRepository,
    private val ffpRefreshRepository: FfpRefreshRepository,
) : UseCase<SearchBookingRequest?, PnrItem>() {
    override suspend fun execute(request: SearchBookingRequest?): PnrItem {
        if (ffpRepository.isEligible()) ffpRefreshRepository.refresh()

        // Locale.ENGLISH keeps upper-casing of the PNR independent of the device locale, for
        // example under Turkish dotted-i rules. A null request is passed on as null.
        return galdaNorRepository.getToken(
            forceRefresh = true,
            searchBookingRequest = request?.copy(pnr = request.pnr.uppercase(Locale.ENGLISH))
        )
    }
}
