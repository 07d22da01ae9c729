/*
 * Moves schema 6 to 7 by adding last_name to BookedFlightEntity; the default gives existing rows a
 * value so the NOT NULL column can be added.
 */
package app.airport

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class BookedFlightLastNameMigration(private val prepopulator: AirportDatabaseCallback) : Migration(6, 7) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `BookedFlightEntity` ADD `last_name` TEXT NOT NULL DEFAULT ''")
        prepopulator.prepopulate()
    }

}
