/*
 * Moves the database from schema 11 to 12 by adding nullable city and image_url columns to
 * AirportNameEntity and creating the TripEntity table with an index on pnr, then calls
 * prepopulate.
 */
package app.airport

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AirportCityMigration(private val prepopulator: AirportDatabaseCallback) : Migration(11, 12) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `AirportNameEntity` ADD `city` TEXT")
        db.execSQL("ALTER TABLE `AirportNameEntity` ADD `image_url` TEXT")
        // The composite key matches TripEntity's primaryKeys, so each segment_id, leg_id and pnr
        // combination is one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TripEntity` (`segment_id` INTEGER NOT NULL, `leg_id` INTEGER NOT NULL, `pnr` TEXT NOT NULL, `destination` TEXT NOT NULL, `origin` TEXT NOT NULL, `arrival_time` TEXT NOT NULL, `departure_time` TEXT NOT NULL, PRIMARY KEY(`segment_id`, `leg_id`, `pnr`))")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TripEntity_pnr` ON `TripEntity` (`pnr`)")
        prepopulator.prepopulate()
    }

}
