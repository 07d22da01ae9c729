package app.trips

import app.airport2.AirportRepository
import app.launcher.SuspendUseCase
import app.trips.model.TripItem
import kotlinx.coroutines.flow.first
import java.time.Clock
import java.time.ZonedDateTime

public class LocalTripResolver(
    private val tripsRepository: TripsRepository,
    private val airportRepository: AirportRepository,
    private val clock: Clock,
) : SuspendUseCase<Unit>() {

    // Interprets the departure time in the time zone of the departure airport.
    private suspend fun TripItem.toLocalDateTime(): ZonedDateTime {

        val zoneId = airportRepository.findZoneId(airportCode)

        return departureTime.toLocalDateTime().atZone(zoneId)
    }

    override suspend fun execute() {

        // Read once, so all trips are compared against the same instant.
        val now = ZonedDateTime.now(clock)

        // Only the current snapshot is used. Each trip is timed by its first item, and an empty
        // list throws NoSuchElementException.
        tripsRepository.observeTrips().first().map {
            it to it.second.first().toLocalDateTime()
        }.sortedBy { (_, zonedDateTime) -> zonedDateTime }.filter { (_, zonedDateTime) ->
            zonedDateTime.isBefore(now)
        }.map {

            // Keeps trips that departed before now, oldest first, and removes them by key.
            it.first.first
        }.let {

            tripsRepository.removeTrips(it)
        }
    }
}
