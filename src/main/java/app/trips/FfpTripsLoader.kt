/*
 * Saves the pnr of every booking from ffpBookingRepository as trips under the account's last name,
 * and logs failures other than cancellation instead of throwing them.
 */
package app.trips

import app.ffp.FfpRepository
import app.launcher.SuspendUseCase
import app.logging.AppLogger
import rbe.RbeRepository
import java.util.concurrent.CancellationException

class FfpTripsLoader(
    private val tripsRepository: TripsRepository,
    private val ffpBookingRepository: RbeRepository,
    private val ffpRepository: FfpRepository
) : SuspendUseCase<Unit>() {
    override suspend fun execute() {
        // Nothing is loaded when there is no account or its last name is null.
        val lastName = ffpRepository.account()?.lastName ?: return
        // Cancellation is passed on; any other failure is only logged.
        val result = try {
            // Fetching and saving share one try, so a failed fetch saves nothing.
            tripsRepository.saveTrips(ffpBookingRepository.getBookings().bookings.map { it.pnr }, lastName)
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.onFailure {
            AppLogger.logError(it)
        }
    }
}
