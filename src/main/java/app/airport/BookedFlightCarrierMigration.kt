/*
 * Moves schema 7 to 8 by adding marketing_carrier to BookedFlightEntity; the default gives
 * existing rows a value so the NOT NULL column can be added.
 */
package app.airport

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class BookedFlightCarrierMigration(private val prepopulator: AirportDatabaseCallback) : Migration(7, 8) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `BookedFlightEntity` ADD `marketing_carrier` TEXT NOT NULL DEFAULT ''")
        prepopulator.prepopulate()
    }

}
