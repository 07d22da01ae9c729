/*
 * Loads one trip by id through the repository. The untyped execute entry casts its input to String
 * and returns the repository's Boolean result as Any?.
 */
package app.trips

import app.launcher.UseCase

public class TripDetailsLoader(
    private val tripsRepository: TripsRepository,
) : UseCase<Any, Any?>() {

    override suspend fun execute(input: Any): Any? {

        return loadTrip(input as String)
    }

    public suspend fun loadTrip(id: String): Boolean {
        return tripsRepository.loadTrip(id)
    }
}
