/*
 * Saves a booked flight by PNR. execute delegates to saveBookedFlight, which parses the details,
 * saves the trip entity, schedules the itinerary and returns credentials made from the PNR and
 * last name.
 */
package flights.reminder

import app.baggage.model.TripUpdateCredentials
import app.flights.booking.AppInitializer
import app.flights.booking.BookedFlightsRepository
import app.launcher.UseCase
import app.logging.AppLogger

class SaveBookedFlightsUseCase(
    private val bookedFlightsRepository: BookedFlightsRepository,
    private val galveTixScheduler: AppInitializer
): UseCase<String?, TripUpdateCredentials?>() {

    override suspend fun execute(input: String?): TripUpdateCredentials? {
        return saveBookedFlight(input)
    }

    suspend fun saveBookedFlight(pnr: String?): TripUpdateCredentials? {
        return try {
            // A null PNR throws IllegalArgumentException here, which the catch below handles like
            // any parse failure.
            val (tripEntity, itinerary) = bookedFlightsRepository.parseDetails(requireNotNull(pnr) { "No booked flight details" })
            bookedFlightsRepository.saveBookedFlight(tripEntity)
            // Scheduling happens after the save call, so if it throws, the save has already run
            // but null is returned.
            galveTixScheduler.schedule(itinerary)
            TripUpdateCredentials(tripEntity.pnr, tripEntity.lastName)

        } catch (e: Exception) {
            AppLogger.logError(e, "Could not save booked flight details")
            null
        }
    }
}
