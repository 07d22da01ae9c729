/*
 * Moves schema 12 to 13 by adding a nullable searchable column to AirportNameEntity and indexing
 * it for filtering, then calls prepopulate.
 */
package app.airport

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AirportSearchableMigration(private val prepopulator: AirportDatabaseCallback) : Migration(12, 13) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `AirportNameEntity` ADD `searchable` INTEGER")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_AirportNameEntity_searchable` ON `AirportNameEntity` (`searchable`)")
        prepopulator.prepopulate()
    }
    
}
