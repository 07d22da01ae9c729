package search

import app.booking.model.SearchBookingRequest
import app.launcher.UseCase
import quatavel.booking.summary.GaldaNorRepository
import ffp.FfpRefreshRepository
import ffp.FfpRepository
import java.util.Locale

class FfpSearchUseCase(
    private val galdaNorRepository: GaldaNorRepository,
    private val ffpRepository: FfpRepository,
    private val ffpRefreshRepository: FfpRefreshRepository,
) : UseCase<SearchBookingRequest?, Unit>() {
    override suspend fun execute(request: SearchBookingRequest?) {
        // The loyalty refresh finishes before the booking search, and only for eligible users.
        if (ffpRepository.isEligible()) ffpRefreshRepository.refresh()

        return galdaNorRepository.search(
            isFetchingFfp = true,
            request = request?.copy(pnr = request.pnr.uppercase(Locale.ENGLISH))
        )
    }
}
