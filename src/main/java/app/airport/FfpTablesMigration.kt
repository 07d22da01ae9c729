/*
 * Moves schema 2 to 3 by creating the FFPAccountEntity and FFPRelationshipEntity tables, each with
 * a unique index on member_id, then calls prepopulate.
 */
package app.airport

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class FfpTablesMigration(private val prepopulator: AirportDatabaseCallback) : Migration(2, 3) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `FFPAccountEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `member_id` TEXT NOT NULL, `tier` TEXT, `title` TEXT, `first_name` TEXT, `last_name` TEXT, `date_of_birth` TEXT, `pax_type` TEXT, `gender` TEXT, `miles_balance` INTEGER NOT NULL, `points_balance` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_FFPAccountEntity_member_id` ON `FFPAccountEntity` (`member_id`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `FFPRelationshipEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `member_id` TEXT NOT NULL, `title` TEXT, `first_name` TEXT, `last_name` TEXT, `date_of_birth` TEXT, `pax_type` TEXT, `gender` TEXT)");
        // Because member_id is unique across the whole relationship table, a related member can be
        // stored only once, even under different accounts; a second row with the same member_id
        // fails to insert.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_FFPRelationshipEntity_member_id` ON `FFPRelationshipEntity` (`member_id`)")
        prepopulator.prepopulate()
    }

}
