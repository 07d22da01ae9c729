/*
 * Moves schema 4 to 5 by recreating BookedFlightEntity with two new NOT NULL columns,
 * flight_number and pnr, then calls prepopulate.
 */
package app.airport

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class BookedFlightNumberMigration(private val prepopulator: AirportDatabaseCallback) : Migration(4, 5) {

        override fun migrate(db: SupportSQLiteDatabase) {
            // The table is dropped rather than altered, so every booked flight stored at version 4
            // is lost and the table comes back empty.
            db.execSQL("DROP TABLE `BookedFlightEntity`")
            db.execSQL("CREATE TABLE IF NOT EXISTS `BookedFlightEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `departure_timestamp` INTEGER NOT NULL, `departure_time_zone` TEXT NOT NULL, `departure_time` TEXT NOT NULL, `arrival_time` TEXT NOT NULL, `departure_date` TEXT NOT NULL, `arrival_day_offset` INT NOT NULL, `origin` TEXT NOT NULL, `destination` TEXT NOT NULL, `stop_count` INT NOT NULL, `is_direct` INT NOT NULL, `duration_hours` INT NOT NULL, `duration_minutes` INT NOT NULL, `flight_number` TEXT NOT NULL, `pnr` TEXT NOT NULL)");
            prepopulator.prepopulate()
        }

}
