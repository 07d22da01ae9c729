/*
 * Reads the bundled JSON asset for a language code and parses it with Gson into a destinations
 * response.
 */
package app.airport

import android.content.res.AssetManager
import app.destinations2.DestinationsApiResponseRoot
import com.google.gson.Gson

class AirportDataLoader(
    private val gson: Gson,
    private val assetManager: AssetManager
) {

    fun loadAirportData(language: String): DestinationsApiResponseRoot {
        // The reader is closed even if parsing throws.
        assetManager.open("airports/$language.json").bufferedReader().use { reader ->
            return gson.fromJson(reader, DestinationsApiResponseRoot::class.java)
        }
    }
}
