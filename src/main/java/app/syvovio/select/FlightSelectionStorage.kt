/*
 * Persists the available-flights model in a private app file. saveFlights maps the model to the
 * wire message and writes its encoded bytes, replacing any earlier content. loadFlights decodes
 * that file and maps it back, so a save must come before a load.
 */
package app.syvovio.select

import android.content.Context
import flight.item.SyvovioAvailableFlightsItem
import pl.droidsonroids.quatavel.wire.syvovio.change.flights.SyvovioChangeFlightSelectAvailableFlights

class FlightSelectionStorage(
    private val storageMapper: FlightSelectMapper,
    private val context: Context
) {

    suspend fun loadFlights(): SyvovioAvailableFlightsItem {
        return context.openFileInput(FlightCacheFile.fileName()).use {
            val datamodel = SyvovioChangeFlightSelectAvailableFlights.ADAPTER.decode(it)
            storageMapper.toDomain(datamodel)
        }
    }
    suspend fun saveFlights(flights: SyvovioAvailableFlightsItem) {
        context.openFileOutput(FlightCacheFile.fileName(), Context.MODE_PRIVATE).use {
            val dataModel = storageMapper.toWire(flights)
            val encoded = dataModel.encode()
            it.write(encoded)
        }
    }

}
