/*
 * Moves schema 8 to 9 by dropping CountryEntity and DialingCodeEntity and creating TicketEntity,
 * then calls prepopulate.
 */
package app.airport

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class TicketTableMigration(private val prepopulator: AirportDatabaseCallback) : Migration(8, 9) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // IF EXISTS stops these drops from failing when a table is already absent; any rows the
        // tables hold are lost.
        db.execSQL("DROP TABLE IF EXISTS CountryEntity");
        db.execSQL("DROP TABLE IF EXISTS DialingCodeEntity")
        // Only departure_terminal and gate are nullable; every other ticket column must have a
        // value on insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TicketEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `arrival_time` TEXT NOT NULL, `departure_time` TEXT NOT NULL, `boarding_time` TEXT NOT NULL, `time_before_check_in` TEXT NOT NULL, `origin_airport_iata_code` TEXT NOT NULL, `origin_airport_name` TEXT NOT NULL, `destination_airport_iata_code` TEXT NOT NULL, `destination_airport_name` TEXT NOT NULL, `duration` INTEGER NOT NULL, `flight_number` TEXT NOT NULL, `departure_terminal` TEXT, `gate` TEXT, `marketing_carrier` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `seat` TEXT NOT NULL, `is_infant` INTEGER NOT NULL, `boarding_pass_data` TEXT NOT NULL)")
        prepopulator.prepopulate()
    }

}
