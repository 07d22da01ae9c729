/*
 * Decides from its first item's departure whether the trip for a pnr is still upcoming, then
 * stores its sorted items if it is and an empty list if it is past.
 */
package app.trips

import app.airport2.AirportRepository
import app.baggage.model.TripCredentials
import app.baggage.model.TripUpdateCredentials
import app.launcher.UseCase
import java.time.Clock
import java.time.ZonedDateTime

class PastTripChecker(
    private val tripsRepository: TripsRepository,
    private val airportRepository: AirportRepository,
    private val clock: Clock
) : UseCase<TripUpdateCredentials, Boolean>() {
    override suspend fun execute(credentials: TripUpdateCredentials): Boolean {
        val (pnr, lastName) = credentials
        // A last name missing from the credentials is looked up by pnr.
        val tripCredentials = TripCredentials(
            pnr, lastName ?: tripsRepository.findLastName(pnr)
        )
        val credentialsTripItems = tripsRepository.tripsFor(tripCredentials)
            .sortedWith(compareBy(
                { it.departureKey },
                { it.arrivalKey }
            ))
        // A trip with no items counts as past, so the method returns false.
        val past = if (credentialsTripItems.isEmpty()) {
            true
        } else {
            val firstDeparture = credentialsTripItems.first()
            val departureAirport = airportRepository.findZoneId(firstDeparture.departureAirport)
            // The offset is dropped and the local time is placed in the departure airport's zone,
            // so 10:00 means 10:00 there before it is compared with now from the injected clock.
            val departureTime = firstDeparture.departureTime
                .toLocalDateTime()
                .atZone(departureAirport)
            departureTime.isBefore(
                ZonedDateTime.now(clock)
            )
        }
        tripsRepository.storeTrips(tripCredentials, if (past) {
            emptyList()
        } else {
            credentialsTripItems
        })
        return !past
    }
}
