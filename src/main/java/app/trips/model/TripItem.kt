/*
 * Wraps one stored segment and gives each value two ways to read it, a property and a plain
 * function, both returning the constructor's value unchanged. The LocalDateTime keys drop the zone
 * but keep the clock reading, so 10:00+02:00 and 10:00+05:00 give equal keys.
 */
package app.trips.model

import java.time.LocalDateTime
import java.time.ZonedDateTime

/**
 * One flight segment of a stored booking (a row of TripEntity). Segments of the same travel day
 * share [dayIndex]; [segmentIndex] orders them within the day.
 */
data class TripItem(
    private val legId: Int,
    private val segmentId: Int,
    val airportCode: String,
    private val destinationIataCode: String,
    val departureTime: ZonedDateTime,
    private val arrivalTime: ZonedDateTime,
) {
    /** The departure airport's IATA code, the same as [airportCode]. */
    val departureAirport: String
        get() = airportCode

    /**
     * Sort keys of a booking's segments, earliest first. Stored times carry the local clock
     * reading of their airport, so the keys compare those readings.
     */
    val departureKey: LocalDateTime
        get() = departureTime.toLocalDateTime()

    /**
     * Same rule as departureKey, applied to the arrival time.
     */
    val arrivalKey: LocalDateTime
        get() = arrivalTime.toLocalDateTime()

    fun dayIndex(): Int = legId

    fun segmentIndex(): Int = segmentId

    fun originCode(): String = airportCode

    fun destinationCode(): String = destinationIataCode

    fun departure(): ZonedDateTime = departureTime

    fun arrival(): ZonedDateTime = arrivalTime
}
