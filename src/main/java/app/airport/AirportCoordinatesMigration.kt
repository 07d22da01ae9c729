package app.airport

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AirportCoordinatesMigration(private val prepopulator: AirportDatabaseCallback) : Migration(9, 10) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("BEGIN TRANSACTION")
        // Nullable, so existing airports have NULL coordinates. Both columns are committed
        // together.
        db.execSQL("ALTER TABLE `AirportEntity` ADD `latitude` REAL")
        db.execSQL("ALTER TABLE `AirportEntity` ADD `longitude` REAL")
        db.execSQL("COMMIT")
        prepopulator.prepopulate()
    }

}
