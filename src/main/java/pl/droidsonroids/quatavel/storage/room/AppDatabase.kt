package pl.droidsonroids.quatavel.storage.room

import android.content.Context
import app.flight.dao.AirportQueryDao
import app.flight.dao.AirportsDao
import app.flight.dao.BookedFlightDao
import dao.CurrencyDao
import app.flight.dao.TripDao
import h2.q_2
import h2.r_2
import app.airport.AirportCityMigration
import app.airport.AirportCoordinatesMigration
import app.airport.AirportDatabaseCallback
import app.airport.AirportSchemaMigration
import app.airport.AirportSearchableMigration
import app.airport.BookedFlightCarrierMigration
import app.airport.BookedFlightLastNameMigration
import app.airport.BookedFlightNumberMigration
import app.airport.BookedFlightTableMigration
import app.airport.FfpAccountRebuildMigration
import app.airport.FfpExpiryColumnsMigration
import app.airport.FfpTablesMigration
import app.airport.TicketTableMigration

/**
 * Only the DAO accessors are declared here. Their names are used as they stand and do not all
 * match the DAO types they return.
 */
abstract class AppDatabase : r_2() {
    companion object {
        /**
         * Builds the app database with its callback and migrations.
         *
         * @param applicationContext Android application context used for the database file.
         * @param databasePrepopulator Callback added to the database, also passed to every migration.
         */
        fun build(
            applicationContext: Context,
            databasePrepopulator: AirportDatabaseCallback,
        ): AppDatabase {
            // The database file is named "app.db". The same databasePrepopulator instance is
            // registered on the builder and passed to every migration, so all of them share one
            // callback object.
            return q_2
                .a(
                    applicationContext,
                    AppDatabase::class.java,
                    "app.db",
                )
                .a(databasePrepopulator)
                .b(AirportSchemaMigration(databasePrepopulator))
                .b(FfpTablesMigration(databasePrepopulator))
                .b(BookedFlightTableMigration(databasePrepopulator))
                .b(BookedFlightNumberMigration(databasePrepopulator))
                .b(FfpAccountRebuildMigration(databasePrepopulator))
                .b(BookedFlightLastNameMigration(databasePrepopulator))
                .b(BookedFlightCarrierMigration(databasePrepopulator))
                .b(TicketTableMigration(databasePrepopulator))
                .b(AirportCoordinatesMigration(databasePrepopulator))
                .b(FfpExpiryColumnsMigration(databasePrepopulator))
                .b(AirportCityMigration(databasePrepopulator))
                .b(AirportSearchableMigration(databasePrepopulator))
                .d()
        }
    }

    abstract fun balanceDao(): BookedFlightDao

    abstract fun bannerDao(): TripDao

    abstract fun currencyDao(): CurrencyDao

    abstract fun airportDao(): AirportsDao

    abstract fun paymentDao(): AirportQueryDao
}
