/*
 * Clears the trips repository's cache when run as a suspend use case that takes no input.
 */
package app.trips

import app.launcher.SuspendUseCase

public class ClearTripsCache(
    private val tripsRepository: TripsRepository,
) : SuspendUseCase<Unit>() {

    override suspend fun execute() {
        tripsRepository.clearCache()
    }
}
