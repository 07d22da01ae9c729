package app.trips

import app.usecase.NoArgSuspendAction

public class ClearTripsCache(
    private val tripsRepository: TripsRepository,
) : NoArgSuspendAction() {

    override suspend fun execute() {
        // The repository decides what the cache holds and what is cleared.
        tripsRepository.clearCache()
    }
}
