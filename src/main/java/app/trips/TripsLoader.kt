package app.trips

import app.usecase.NoArgSuspendUseCase

public class TripsLoader(
    private val tripsRepository: TripsRepository
) : NoArgSuspendUseCase() {

    override suspend fun execute(): Any? {

        // The repository result is returned as is, including null.
        val result = tripsRepository.loadTrips()
        return result
    }
}
