/*
 * Moves schema 5 to 6 by recreating FFPAccountEntity without pax_type and with email and three
 * phone columns added, then calls prepopulate.
 */
package app.airport

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class FfpAccountRebuildMigration(private val prepopulator: AirportDatabaseCallback) : Migration(5, 6) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // Dropping the table discards every stored account and its index, so the unique member_id
        // index is created again below.
        db.execSQL("DROP TABLE `FFPAccountEntity`")
        db.execSQL("CREATE TABLE IF NOT EXISTS `FFPAccountEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `member_id` TEXT NOT NULL, `tier` TEXT, `title` TEXT, `first_name` TEXT, `last_name` TEXT, `date_of_birth` TEXT, `gender` TEXT, `email` TEXT, `phone_number` TEXT, `phone_number_type` TEXT, `phone_number_calling_code` TEXT, `miles_balance` INTEGER NOT NULL, `points_balance` INTEGER NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_FFPAccountEntity_member_id` ON `FFPAccountEntity` (`member_id`)")
        prepopulator.prepopulate()
    }

}
