/*
 * Loads destinations per language code through the given suspend function, maps each batch to
 * airport and name entities, and inserts all batches in one DAO call.
 */
package app.airport

import app.destinations2.Destination
import app.flight.dao.AirportsDao

class DestinationLoader(
    private val airportsDao: AirportsDao
) {

    suspend fun loadAndStoreDestinations(loadDestinations: suspend (String) -> List<Destination>) {
        val destinations = TimestampBase.languageCodes().map { languageCode ->
            DestinationMapper.mapDestinations(loadDestinations(languageCode), languageCode)
        }.toList()
        airportsDao.insertAirports(destinations)
    }
}
