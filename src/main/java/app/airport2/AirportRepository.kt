/*
 * Looks up airport names, cities, images, countries and time zones through the DAO, passing the
 * display locale's language code so results come back localized. The locale is read on every call,
 * so a language change applies to the next lookup. Only the city, city-image and time-zone lookups
 * switch to the injected I/O context; the others run in the caller's context. Recently used IATA
 * codes are kept in preferences: saveAirports replaces them, and fetchAllFromStorage resolves them
 * back into Airport objects.
 */
package app.airport2

import airport.Airport
import airport.AirportCityImage
import app.flight.dao.AirportsDao
import app.locale.LocaleStrings
import app.auth.cookies.AppPreferences
import java.time.Clock
import java.time.ZoneId
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class AirportRepository(
    private val airportsDao: AirportsDao,
    private val entityNameResolver: LocaleStrings,
    private val persistentStorage: AppPreferences,
    private val clock: Clock,
    private val ioCoroutineContext: CoroutineContext
) {
    /**
     * IATA codes of the airports whose flights need passport (APIS) data.
     */
    suspend fun fetchAll(): List<String> = airportsDao.getApisRequiredCodes()

    /**
     * A null code returns null straight away, without touching the DAO.
     */
    suspend fun findAirport(airportCode: String?) =
        airportCode?.let {
            val locale = entityNameResolver.displayLocale.language

            airportsDao.getAirportName(it, locale)
        }

    suspend fun findAirports(airportCodes: List<String>) =
        airportsDao.searchAirportNamesByCodes(airportCodes, entityNameResolver.displayLocale.language)

    suspend fun searchAirports(query: String) =
        airportsDao.searchAirports(entityNameResolver.displayLocale.language, query)

    suspend fun loadAirport(airportCode: String): String? =
        withContext(ioCoroutineContext) {
            airportsDao.getCity(
                airportCode,
                entityNameResolver.displayLocale.language
            )
        }

    suspend fun loadAirportByIata(airportCode: String): AirportCityImage? =
        withContext(ioCoroutineContext) {
            airportsDao.getCityAndImage(
                airportCode,
                entityNameResolver.displayLocale.language
            )
        }

    suspend fun lookupAirport(query: String) = airportsDao.getCountryCode(query)

    /**
     * The stored codes are a set, so the list handed to the DAO follows that set's iteration order
     * rather than the order given to saveAirports.
     */
    suspend fun fetchAllFromStorage(): List<Airport> =
        airportsDao.searchAirportNamesByCodes(
            persistentStorage.recentAirportIataCodes.toList(),
            entityNameResolver.displayLocale.language
        )

    // Falls back to the clock's zone when the airport has no stored time zone.
    suspend fun findZoneId(iata: String): ZoneId =
        withContext(ioCoroutineContext) {
            airportsDao.getTimeZone(iata)?.let {
                // ZoneId.of throws if the stored text is not a valid zone id, so only a null from
                // the DAO reaches the fallback.
                ZoneId.of(it)
            } ?: clock.zone
        }

    fun saveAirports(airportIataCodes: List<String>) {
        // Assigning replaces the whole stored set, and duplicates collapse, so saving [WAW, KRK,
        // WAW] stores {WAW, KRK}.
        persistentStorage.recentAirportIataCodes = airportIataCodes.toSet()
    }
}
