/*
 * Keeps the My Trips bookings in step between the server and local storage. Segments fetched from
 * the server with a per-PNR access token are mapped to TripItem. They are then written as entity
 * rows, together with the PNR's last name. Reads map the rows back to TripItem, grouped by PNR.
 * saveTrips without a name and loadTrip both read the stored last name, so a booking must be
 * stored before those calls. Writes and the last-name lookup switch to ioCoroutineContext.
 */
package app.trips

import app.airport.TripEntity
import app.auth.cookies.SessionStorage
import app.auth.cookies.TripCredentialsStore
import app.baggage.model.TripCredentials
import app.booking.model.SearchBookingRequest
import app.flight.dao.TripDao
import app.mmb.ItineraryRepository
import app.trips.model.TripItem
import itinerary.api.ItineraryApiSegment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import quatavel.booking.summary.GaldaNorRepository

/**
 * The bookings of My Trips: their segments in the database (one row per segment) and the last
 * name of each PNR in [TripCredentialsStore]. Segments are fetched from "pnr/itinerary" with a
 * manage-booking token for the PNR and last name.
 */
class TripsRepository(
    private val tripDao: TripDao,
    private val tripCredentialsStore: TripCredentialsStore,
    private val galdaNorRepository: GaldaNorRepository,
    private val itineraryRepository: ItineraryRepository,
    private val sessionStorage: SessionStorage,
    private val ioCoroutineContext: CoroutineContext,
) {

    /**
     * Every stored booking as its PNR and its segments, in PNR, leg and segment order.
     */
    fun observeTrips(): Flow<List<Pair<String, List<TripItem>>>> =
        tripDao.observeAllTrips().map { entities ->
            entities.groupBy(TripEntity::pnr).map { (pnr, rows) -> pnr to rows.map { it.toTripItem() } }
        }

    /**
     * The bookings stored now.
     */
    suspend fun loadTrips(): List<Pair<String, List<TripItem>>> = observeTrips().first()

    /**
     * The last name saved with [pnr]; throws NoSuchElementException when there is none.
     */
    suspend fun findLastName(pnr: String): String = withContext(ioCoroutineContext) {
        tripCredentialsStore.getLastName(pnr)
    }

    /**
     * Fetches the segments of one booking from the server.
     */
    suspend fun tripsFor(credentials: TripCredentials): List<TripItem> {
        // The token must be fetched first because the itinerary call takes it; this method only
        // reads from the server and stores nothing.
        val accessToken = galdaNorRepository.fetchAccessToken(credentials.pnr, credentials.lastName)
        return itineraryRepository.fetchItinerary(accessToken).segments.map { it.toTripItem() }
    }

    /**
     * Stores the booking's segments and last name in place of what was stored for its PNR. An
     * empty list removes the booking.
     */
    suspend fun storeTrips(credentials: TripCredentials, trips: List<TripItem>) =
        withContext(ioCoroutineContext) {
            val pnr = credentials.pnr
            // An empty fetch result is treated as a booking that no longer exists, so its rows and
            // its last name are removed.
            if (trips.isEmpty()) {
                tripDao.deleteByPnr(pnr)
                tripCredentialsStore.removeLastName(pnr)
            } else {
                // The last name is saved before the rows, so once the rows reach observers,
                // findLastName can already resolve their PNR.
                tripCredentialsStore.saveLastName(pnr, credentials.lastName)
                tripDao.replaceTrips(pnr, trips.map { it.toEntity(pnr) })
            }
        }

    /**
     * Fetches and stores each booking, with [lastName] or, when null, the last name saved with
     * its PNR. Stops at the first failure.
     */
    suspend fun saveTrips(pnrs: List<String>, lastName: String?) {
        // PNRs are handled one after another. An exception propagates out, leaving earlier PNRs
        // stored and later ones untouched. A non-null lastName is used for every PNR, and an empty
        // list does nothing.
        pnrs.forEach { pnr ->
            val credentials = TripCredentials(pnr, lastName ?: findLastName(pnr))
            storeTrips(credentials, tripsFor(credentials))
        }
    }

    /**
     * Removes the bookings and their saved last names.
     */
    suspend fun removeTrips(pnrs: List<String>) = withContext(ioCoroutineContext) {
        // Rows and last names are removed in the same IO block, rows first.
        tripDao.deleteByPnrs(pnrs)
        tripCredentialsStore.removeLastNames(pnrs)
    }

    /**
     * Opens a manage-booking session for a stored booking: retrieves it with the saved last name.
     * Returns whether the booking has complete contact details.
     */
    suspend fun loadTrip(pnr: String): Boolean {
        val lastName = findLastName(pnr)
        // The PNR is set before the request, so it stays set even if the request throws.
        sessionStorage.pnr = pnr
        val booking = galdaNorRepository.getToken(
            forceRefresh = true,
            searchBookingRequest = SearchBookingRequest(pnr, lastName),
        )
        return booking.contactDetails.hasContactInfo()
    }

    /**
     * Removes every stored booking and last name.
     */
    suspend fun clearCache() = withContext(ioCoroutineContext) {
        tripDao.deleteAll()
        tripCredentialsStore.clearAll()
    }

    /**
     * Database rows map field by field to TripItem, with the origin code going to airportCode.
     */
    private fun TripEntity.toTripItem() = TripItem(
        legId = legId,
        segmentId = segmentId,
        airportCode = originIataCode,
        destinationIataCode = destinationIataCode,
        departureTime = departureTime,
        arrivalTime = arrivalTime,
    )

    private fun ItineraryApiSegment.toTripItem() = TripItem(
        legId = legId,
        segmentId = segmentId,
        airportCode = originIataCode,
        destinationIataCode = destinationIataCode,
        departureTime = departureDateTime,
        arrivalTime = arrivalDateTime,
    )

    /**
     * The entity's keys come from TripItem's accessors, and the PNR is supplied by the caller.
     */
    private fun TripItem.toEntity(pnr: String) = TripEntity(
        segmentId = segmentIndex(),
        legId = dayIndex(),
        pnr = pnr,
        destinationIataCode = destinationCode(),
        originIataCode = originCode(),
        arrivalTime = arrival(),
        departureTime = departure(),
    )
}
