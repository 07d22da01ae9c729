/*
 * Takes one snapshot of stored trips and orders them by each trip's first departure in
 * airport-local time, then removes those already departed and saves the next two again without a
 * last name.
 */
package app.trips

import app.airport2.AirportRepository
import app.trips.model.TripItem
import app.launcher.SuspendUseCase
import java.time.Clock
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.first

class UpcomingTripsLoader(
    private val tripsRepository: TripsRepository,
    private val airportRepository: AirportRepository,
    private val clock: Clock
) : SuspendUseCase<Unit>() {
    override suspend fun execute() {
        // Each trip is a key with its items, and first() requires every trip to hold at least one
        // item.
        val trips = tripsRepository.observeTrips().first()
            .map { it to (it.second.first().localDepartureTime()) }
            .sortedWith(DepartureTimeComparator())
        val now = ZonedDateTime.now(clock)
        // The list is sorted, so dropWhile keeps everything from the first trip not before now;
        // with 5 trips and 2 departed, upcomingTrips holds 3 and pastTrips the first 2.
        val upcomingTrips = trips.dropWhile { (_, localDepartureTime) ->
            localDepartureTime.isBefore(now)
        }
        val pastTrips = trips.subList(0, trips.size - upcomingTrips.size)
        tripsRepository.removeTrips(
            pastTrips.map { (trip, _) -> trip.first }
        )
        // Only the next two upcoming trips are fetched again.
        tripsRepository.saveTrips(
            upcomingTrips.take(2).map { (trip, _) -> trip.first },
            lastName = null
        )
    }

    private suspend fun TripItem.localDepartureTime(): ZonedDateTime {
        val zoneId = airportRepository.findZoneId(departureAirport)
        return departureTime.toLocalDateTime().atZone(zoneId)
    }

    /**
     * Compares only the computed departure times; sortedWith is stable, so ties keep their
     * snapshot order.
     */
    class DepartureTimeComparator : Comparator<Pair<Pair<String, List<TripItem>>, ZonedDateTime>> {
        override fun compare(
            tripWithTime1: Pair<Pair<String, List<TripItem>>, ZonedDateTime>,
            tripWithTime2: Pair<Pair<String, List<TripItem>>, ZonedDateTime>
        ): Int = tripWithTime1.second compareTo tripWithTime2.second
    }
}
