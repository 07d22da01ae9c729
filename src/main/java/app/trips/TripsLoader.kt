/*
 * Loads all trips from the repository and hands back its result untyped as Any?.
 */
package app.trips

import app.launcher.SuspendUseCase

public class TripsLoader(
    private val tripsRepository: TripsRepository
) : SuspendUseCase<Any?>() {

    override suspend fun execute(): Any? {

        val result = tripsRepository.loadTrips()
        return result
    }
}
