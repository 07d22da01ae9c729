/*
 * Declares the app's Room database: seven entity tables at schema version 13, with
 * TravelConverters for column types Room cannot store directly. The companion build function is
 * the single place that opens the "app.db" file. It registers one AirportDatabaseCallback instance
 * both as the database callback and as the constructor argument of each of the twelve migrations,
 * so they all share that object. Callers then reach the tables only through the abstract DAO
 * accessors.
 */
package pl.droidsonroids.quatavel.storage.room

import android.content.Context
import app.flight.dao.AirportQueryDao
import app.flight.dao.AirportsDao
import app.flight.dao.BookedFlightDao
import app.flight.dao.TicketDao
import app.flight.dao.TripDao
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.airport.AirportEntity
import app.airport.AirportNameEntity
import app.airport.BookedFlightEntity
import app.airport.FFPAccountEntity
import app.airport.FFPRelationshipEntity
import app.airport.TicketEntity
import app.airport.TravelConverters
import app.airport.TripEntity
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
 * match the DAO types they return. The generated AppDatabase_Impl implements them.
 */
@Database(
    entities = [
        AirportEntity::class,
        AirportNameEntity::class,
        FFPAccountEntity::class,
        FFPRelationshipEntity::class,
        BookedFlightEntity::class,
        TicketEntity::class,
        TripEntity::class,
    ],
    version = 13,
)
/**
 * Room applies these converters to fields of every listed entity and to DAO query parameters.
 */
@TypeConverters(TravelConverters::class)
abstract class AppDatabase : RoomDatabase() {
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
            // Room picks migrations by their start and end versions, not by the order they are
            // added here. If no chain leads from the stored version to 13, opening fails, because
            // no destructive fallback is configured. Each call makes a new database instance on
            // the same file. The file is not opened until first use, and that is when the callback
            // and migrations run.
            return Room
                .databaseBuilder(
                    applicationContext,
                    AppDatabase::class.java,
                    "app.db",
                )
                .addCallback(databasePrepopulator)
                .addMigrations(AirportSchemaMigration(databasePrepopulator))
                .addMigrations(FfpTablesMigration(databasePrepopulator))
                .addMigrations(BookedFlightTableMigration(databasePrepopulator))
                .addMigrations(BookedFlightNumberMigration(databasePrepopulator))
                .addMigrations(FfpAccountRebuildMigration(databasePrepopulator))
                .addMigrations(BookedFlightLastNameMigration(databasePrepopulator))
                .addMigrations(BookedFlightCarrierMigration(databasePrepopulator))
                .addMigrations(TicketTableMigration(databasePrepopulator))
                .addMigrations(AirportCoordinatesMigration(databasePrepopulator))
                .addMigrations(FfpExpiryColumnsMigration(databasePrepopulator))
                .addMigrations(AirportCityMigration(databasePrepopulator))
                .addMigrations(AirportSearchableMigration(databasePrepopulator))
                .build()
        }
    }

    /**
     * Room generates the implementation, and the return type, not the method name, decides which
     * queries the caller gets.
     */
    abstract fun passengerDao(): TicketDao

    abstract fun bannerDao(): TripDao

    abstract fun currencyDao(): BookedFlightDao

    abstract fun airportDao(): AirportsDao

    abstract fun paymentDao(): AirportQueryDao
}
