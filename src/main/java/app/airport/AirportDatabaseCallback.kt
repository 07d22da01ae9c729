/*
 * Room callback that, when the database is first created, launches a coroutine on the supplied
 * context. The coroutine builds a DestinationLoader from the factory and feeds it destinations
 * that AirportDataLoader parses for each language code.
 */
package app.airport

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AirportDatabaseCallback(
        provideUpdater: () -> DestinationLoader,
        ioCoroutineContext: CoroutineContext,
        private val assetParser: AirportDataLoader
) : RoomDatabase.Callback(), CoroutineScope {

    override val coroutineContext = CoroutineScope(ioCoroutineContext).coroutineContext
    private val updater = provideUpdater
    private val ioContext = ioCoroutineContext

    override fun onCreate(db: SupportSQLiteDatabase) {
        prepopulate()
    }

    // Fills the airport tables from the bundled data for every language code
    fun prepopulate() {
        // onCreate returns before the insert finishes because this work runs asynchronously in the
        // callback's own scope.
        launch {
            val loader = updater.invoke()
            loader.loadAndStoreDestinations {
                assetParser.loadAirportData(it).destinations
            }
        }
    }
}
