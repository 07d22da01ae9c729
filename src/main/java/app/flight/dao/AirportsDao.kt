/*
 * Room generates the query bodies. Name rows are looked up by iata_code and language_code
 * together, and the name lookups and searches skip rows whose searchable is 0. Writes go through
 * insertAirports, which calls upsertAirports for each pair inside one transaction, so an exception
 * in any pair rolls back every pair.
 */
package app.flight.dao

import airport.Airport
import airport.AirportCityImage
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.airport.AirportEntity
import app.airport.AirportNameEntity

/**
 * Airports and their localized names (tables AirportEntity and AirportNameEntity). Implemented by
 * the generated [AirportDaoImpl].
 */
@Dao
interface AirportsDao {

    /**
     * Writes every (airports, names) pair, one per language, in one transaction.
     */
    @Transaction
    fun insertAirports(airports: List<Pair<List<AirportEntity>, List<AirportNameEntity>>>) {
        // Pairs are written in list order; an empty list writes nothing.
        airports.forEach { (airportEntities, airportNames) ->
            upsertAirports(airportEntities, airportNames)
        }
    }

    /**
     * LIMIT 1 takes the first matching row's city; the result is null when no row matches the code
     * and language.
     */
    @Query("SELECT city FROM AirportNameEntity WHERE iata_code = :iataCode AND language_code = :languageCode LIMIT 1")
    suspend fun getCity(iataCode: String, languageCode: String): String?

    @Query("SELECT iata_code, name FROM AirportNameEntity WHERE searchable != 0 AND language_code = :languageCode AND (name LIKE '%' || :searchText || '%' OR iata_code LIKE :searchText || '%')")
    suspend fun searchAirports(languageCode: String, searchText: String): List<Airport>

    /**
     * Same lookup as getCity, but the city and image_url are mapped into AirportCityImage; null
     * when no row matches.
     */
    @Query("SELECT city, image_url FROM AirportNameEntity WHERE iata_code = :iataCode AND language_code = :languageCode LIMIT 1")
    suspend fun getCityAndImage(iataCode: String, languageCode: String): AirportCityImage?

    @Query("SELECT iata_code, name FROM AirportNameEntity WHERE searchable != 0 AND iata_code IN(:iataCodes) AND language_code = :languageCode")
    suspend fun searchAirportNamesByCodes(iataCodes: List<String>, languageCode: String): List<Airport>

    /**
     * With REPLACE, a row whose key already exists is deleted and inserted again, so importing the
     * same airports a second time overwrites them instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsertAirports(airports: List<AirportEntity>, airportNames: List<AirportNameEntity>)

    /**
     * There is no LIMIT here: Room maps the first returned row, and the result is null when
     * nothing matches or the airport is not searchable.
     */
    @Query("SELECT iata_code, name FROM AirportNameEntity WHERE searchable != 0 AND iata_code = :iataCode AND language_code = :languageCode")
    suspend fun getAirportName(iataCode: String, languageCode: String): Airport?

    @Query("SELECT time_zone FROM AirportEntity WHERE iata_code = :iataCode LIMIT 1")
    fun getTimeZone(iataCode: String): String?

    @Query("SELECT country_code FROM AirportEntity WHERE iata_code= :iataCode LIMIT 1")
    suspend fun getCountryCode(iataCode: String): String?

    @Query("SELECT iata_code FROM AirportEntity WHERE apis_required = 1")
    suspend fun getApisRequiredCodes(): List<String>
}
