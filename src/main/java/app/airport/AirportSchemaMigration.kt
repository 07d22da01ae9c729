/*
 * Replaces the version 1 Airport, Country, Nationality and DialingCode tables with the
 * Entity-suffixed tables of version 2, each keyed by an autoincrement id, and adds their unique
 * and lookup indexes. No rows are copied from the old tables, so the new tables are empty when
 * prepopulate is called.
 */
package app.airport

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AirportSchemaMigration(private val prepopulator: AirportDatabaseCallback) : Migration(1, 2) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // These drops have no IF EXISTS, so all four tables must exist at version 1 or the
        // migration throws.
        db.execSQL("DROP TABLE Airport")
        db.execSQL("DROP TABLE Country")
        db.execSQL("DROP TABLE Nationality")
        db.execSQL("DROP TABLE DialingCode")
        db.execSQL("CREATE TABLE IF NOT EXISTS `AirportEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `iata_code` TEXT NOT NULL, `country_code` TEXT NOT NULL, `currency` TEXT NOT NULL, `time_zone` TEXT NOT NULL, `apis_required` INTEGER NOT NULL, `insurance_enabled` INTEGER NOT NULL, `cars_enabled` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX `index_AirportEntity_iata_code` ON `AirportEntity` (`iata_code`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `AirportNameEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `iata_code` TEXT NOT NULL, `language_code` TEXT NOT NULL, `name` TEXT NOT NULL)");
        // A code can have one name per language; a second row for the same iata_code and
        // language_code pair fails to insert.
        db.execSQL("CREATE UNIQUE INDEX `index_AirportNameEntity_iata_code_language_code` ON `AirportNameEntity` (`iata_code`, `language_code`)");
        db.execSQL("CREATE  INDEX `index_AirportNameEntity_name` ON `AirportNameEntity` (`name`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CountryEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `country_code` TEXT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX `index_CountryEntity_country_code` ON `CountryEntity` (`country_code`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DialingCodeEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `country_code` TEXT NOT NULL, `dialing_code` TEXT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX `index_DialingCodeEntity_country_code` ON `DialingCodeEntity` (`country_code`)");
        db.execSQL("CREATE  INDEX `index_DialingCodeEntity_dialing_code` ON `DialingCodeEntity` (`dialing_code`)");
        prepopulator.prepopulate()
    }

}
