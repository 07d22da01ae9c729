/*
 * Creates the agent's schema when the database is first opened and rebuilds it whenever VERSION
 * rises. onCreate runs every statement in TABLES; onUpgrade drops the known tables and then calls
 * onCreate, so both paths end with the same schema.
 */
package storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The agent's own SQLite store, with one table for each storage.dao class. The columns are the
 * ones those classes read and write.
 */
internal class ReplayDatabase(context: Context) : SQLiteOpenHelper(context, NAME, null, VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        // No statement declares a foreign key, so the order of the list carries no dependency.
        TABLES.forEach(db::execSQL)
    }

    /**
     * Recorded data is only kept until it is sent, so an old schema is dropped, not migrated.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Must name every table in TABLES. A table left out here survives the drop, and its CREATE
        // in onCreate then fails because the table already exists.
        listOf("session", "event", "checkpoint", "log", "datajob", "screenshotjob", "selfmonitoring")
            .forEach { db.execSQL("DROP TABLE IF EXISTS $it") }
        onCreate(db)
    }

    private companion object {
        const val NAME = "session_replay.db"
        /**
         * Raising this runs onUpgrade on devices with an older store, which deletes all unsent
         * data.
         */
        const val VERSION = 1

        /**
         * visit_id is UNIQUE only in the session table, so a second row for the same visit is
         * rejected there; the other tables allow many rows per visit.
         */
        val TABLES = listOf(
            "CREATE TABLE session (_id INTEGER PRIMARY KEY AUTOINCREMENT, visit_id TEXT NOT NULL UNIQUE, " +
                "device_height INTEGER, device_width INTEGER, is_partially_sent INTEGER NOT NULL DEFAULT 0, " +
                "did_crash INTEGER NOT NULL DEFAULT 0, last_event_timestamp INTEGER NOT NULL DEFAULT 0, " +
                "state INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE event (_id TEXT PRIMARY KEY, visit_id TEXT, type TEXT, start_time INTEGER, " +
                "system_time INTEGER, data TEXT)",
            "CREATE TABLE checkpoint (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id TEXT NOT NULL, " +
                "elapsed_time INTEGER, x INTEGER, y INTEGER)",
            "CREATE TABLE log (_id INTEGER PRIMARY KEY AUTOINCREMENT, visit_id TEXT NOT NULL, time INTEGER, value TEXT)",
            "CREATE TABLE datajob (id TEXT PRIMARY KEY, visit_id TEXT NOT NULL, protocol_version INTEGER, data BLOB)",
            "CREATE TABLE screenshotjob (id TEXT PRIMARY KEY, visit_id TEXT NOT NULL, visitor_id TEXT, " +
                "time INTEGER, screenshot_id TEXT)",
            "CREATE TABLE selfmonitoring (id INTEGER PRIMARY KEY AUTOINCREMENT, visit_id TEXT NOT NULL, " +
                "type INTEGER, value TEXT)",
        )
    }
}
