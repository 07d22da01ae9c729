/*
 * Moves schema 3 to 4 by creating the BookedFlightEntity table, then calls prepopulate.
 */
package app.airport

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class BookedFlightTableMigration(private val prepopulator: AirportDatabaseCallback) : Migration(3, 4) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS leaves an existing table untouched; every column is NOT NULL, and flight
        // duration is stored as separate hour and minute columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BookedFlightEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `departure_timestamp` INTEGER NOT NULL, `departure_time_zone` TEXT NOT NULL, `departure_time` TEXT NOT NULL, `arrival_time` TEXT NOT NULL, `departure_date` TEXT NOT NULL, `arrival_day_offset` INT NOT NULL, `origin` TEXT NOT NULL, `destination` TEXT NOT NULL, `stop_count` INT NOT NULL, `is_direct` INT NOT NULL, `duration_hours` INT NOT NULL, `duration_minutes` INT NOT NULL)");
        prepopulator.prepopulate()
    }
}
