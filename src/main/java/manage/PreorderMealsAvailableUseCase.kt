/*
 * Checks the booking token's segments for meals that can be pre-ordered.
 */
package manage

import app.launcher.SuspendUseCase
import quatavel.booking.summary.GaldaNorRepository

/**
 * A segment whose melnoVia is null or empty offers none, and a booking with no segments gives
 * false.
 */
class PreorderMealsAvailableUseCase(
    private val galdaNorRepository: GaldaNorRepository
) : SuspendUseCase<Boolean>() {

    /**
     * True when at least one booked segment offers meals to pre-order.
     */
    override suspend fun execute(): Boolean =
        galdaNorRepository.getToken(forceRefresh = false)
            .segments
            .any { !it.melnoVia.isNullOrEmpty() }
}
