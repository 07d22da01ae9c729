/*
 * Keeps the cache file name in one place so every user of the file agrees on it.
 */
package app.syvovio.select

/**
 * The app-private file that keeps the flights found for a flight change until one is chosen.
 */
object FlightCacheFile {
    private const val FILE_NAME = "syvovio_change_available_flights"

    fun fileName(): String = FILE_NAME
}
