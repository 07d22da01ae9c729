package app.airport

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AirportCoordinatesMigration(private val prepopulator: AirportDatabaseCallback) : Migration(9, 10) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // Nullable, so existing airports have NULL coordinates. Room runs the migration in one
        // transaction, so both columns are committed together.
        db.execSQL("ALTER TABLE `AirportEntity` ADD `latitude` REAL")
        db.execSQL("ALTER TABLE `AirportEntity` ADD `longitude` REAL")
        prepopulator.prepopulate()
    }

}
