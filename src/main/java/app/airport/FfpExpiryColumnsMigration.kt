package app.airport

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class FfpExpiryColumnsMigration(private val prepopulator: AirportDatabaseCallback) : Migration(10, 11) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // The four columns are nullable, so existing accounts read NULL expiry data. Room runs the
        // migration in one transaction.
        db.execSQL("ALTER TABLE `FFPAccountEntity` ADD `miles_expiration_date` TEXT")
        db.execSQL("ALTER TABLE `FFPAccountEntity` ADD `expiring_miles` INTEGER")
        db.execSQL("ALTER TABLE `FFPAccountEntity` ADD `loyalty_points_expiration_date` TEXT")
        db.execSQL("ALTER TABLE `FFPAccountEntity` ADD `expiring_loyalty_points` INTEGER")
        prepopulator.prepopulate()
    }

}
