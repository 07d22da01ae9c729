package app.trips

import app.launcher.UseCase

public class TripLocatorSaver(
    private val tripsRepository: TripsRepository
) : UseCase<Any, Unit>() {

    override suspend fun execute(input: Any) {
        saveTrip(input as String)
    }

    public suspend fun saveTrip(reservationNumber: String): Unit {

        // The locator is wrapped in a one-element list for removeTrips.
        tripsRepository.removeTrips(listOf(reservationNumber))
    }
}
