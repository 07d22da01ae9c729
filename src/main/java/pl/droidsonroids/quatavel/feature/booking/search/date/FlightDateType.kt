/*
 * Tells the date picker which segment date to read and set.
 */
package pl.droidsonroids.quatavel.feature.booking.search.date

enum class FlightDateType {
    Departure, Return
}
