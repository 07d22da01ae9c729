/*
 * Stores and reads airport records in two Room tables: AirportEntity holds one row per airport
 * with flags, time zone and coordinates, and AirportNameEntity holds per-language names, city and
 * image URL. Writes go through two insertion adapters built in the constructor; upsertAirports
 * runs their INSERT OR REPLACE statements inside one transaction, airports first. Most reads
 * acquire a pooled RoomSQLiteQuery, bind its arguments and hand a Callable to
 * CoroutinesRoom.execute, which runs it off the caller and resumes the given Continuation;
 * getTimeZone instead runs on the calling thread. Each reader closes its cursor and then releases
 * the query in a finally block, so the query returns to the pool on success or failure.
 */
package app.flight.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.airport.AirportEntity;
import app.airport.AirportNameEntity;
import airport.Airport;
import airport.AirportCityImage;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class AirportDaoImpl implements AirportsDao {
    /**
     * Both adapters are built once per DAO and reused for every insert; each compiles the
     * statement from createQuery() and fills it through bind() once per entity.
     */
    private final EntityInsertionAdapter __insertionAdapterOfAirportEntity;
    private final EntityInsertionAdapter __insertionAdapterOfAirportNameEntity;
    /**
     * Shared by every query and transaction in this class; the anonymous callables reach it
     * through getDatabase.
     */
    private final RoomDatabase __db;

    public AirportDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfAirportEntity = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // nullif turns an id of 0 into NULL, so a new entity with id 0 gets its key from
                // SQLite when id is the table's integer primary key, while a nonzero id targets
                // that exact row.
                return "INSERT OR REPLACE INTO `AirportEntity` (`id`,`iata_code`,`country_code`,`currency`,`time_zone`,`apis_required`,`insurance_enabled`,`cars_enabled`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object obj) {
                bind(statement, (AirportEntity) obj);
            }

            protected void bind(SupportSQLiteStatement statement, AirportEntity entity) {
                // Positions 1 to 10 follow the column list in createQuery(), so adding or
                // reordering a column means changing both together.
                statement.bindLong(1, entity.getAirportId());
                statement.bindString(2, entity.getIataCode());
                statement.bindString(3, entity.getCountryCode());
                statement.bindString(4, entity.getCurrencyCode());
                statement.bindString(5, entity.getTimeZoneId());
                // Booleans are stored as 1 or 0; getApisRequiredCodes filters on apis_required =
                // 1, so only rows written here with true match it.
                statement.bindLong(6, (long) (entity.isApisRequired() ? 1 : 0));
                statement.bindLong(7, (long) (entity.isInsuranceEnabled() ? 1 : 0));
                statement.bindLong(8, (long) (entity.isCarsEnabled() ? 1 : 0));
                // Coordinates are nullable boxed Doubles: null becomes SQL NULL, anything else is
                // unboxed to a double.
                if (entity.getLatitude() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, entity.getLatitude().doubleValue());
                }
                if (entity.getLongitude() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, entity.getLongitude().doubleValue());
                }
            }
        };
        this.__insertionAdapterOfAirportNameEntity = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // As for airports, an id of 0 is sent as NULL through nullif so SQLite can assign
                // the key.
                return "INSERT OR REPLACE INTO `AirportNameEntity` (`id`,`iata_code`,`language_code`,`name`,`city`,`image_url`,`searchable`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object obj) {
                bind(statement, (AirportNameEntity) obj);
            }

            protected void bind(SupportSQLiteStatement statement, AirportNameEntity entity) {
                Integer numValueOf2 = null;
                statement.bindLong(1, entity.getAirportNameId());
                statement.bindString(2, entity.getIataCode());
                statement.bindString(3, entity.getLanguageCode());
                statement.bindString(4, entity.getName());
                if (entity.getCity() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCity());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getImageUrl());
                }
                // The nullable flag is stored as 1/0, or NULL when absent
                Boolean searchable = entity.getSearchable();
                if (searchable != null) {
                    numValueOf2 = Integer.valueOf(searchable.booleanValue() ? 1 : 0);
                }
                // A NULL searchable hides the name from every query here that filters on
                // searchable != 0, because comparing NULL yields NULL rather than true; getCity
                // and getCityAndImage don't filter and still see it.
                if (numValueOf2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, numValueOf2.intValue());
                }
            }
        };
    }

    /**
     * Static accessor the anonymous callables use to reach the database of the DAO that created
     * them.
     */
    static RoomDatabase getDatabase(AirportDaoImpl dao) {
        return dao.__db;
    }

    public static List emptyList() {
        return Collections.emptyList();
    }

    /**
     * setTransactionSuccessful() is reached only when the default implementation returns normally.
     * endTransaction() runs in either case.
     */
    @Override
    public void insertAirports(List airports) {
        this.__db.beginTransaction();
        try {
            // The interface's default implementation does the work inside this transaction
            AirportsDao.DefaultImpls.insertAirports(this, airports);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Object getCity(String iataCode, String languageCode, Continuation continuation) {
        // LIMIT 1 with no ORDER BY: if several rows share the code and language, the query doesn't
        // fix which city comes back.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT city FROM AirportNameEntity WHERE iata_code = ? AND language_code = ? LIMIT 1", 2);
        query.bindString(1, iataCode);
        query.bindString(2, languageCode);
        // Passed to CoroutinesRoom.execute, which cancels it if the calling coroutine is
        // cancelled.
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // false means the read isn't wrapped in a transaction. The returned Object follows the
        // Kotlin suspend convention: either the result itself or a suspension marker, with the
        // result delivered through continuation later.
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<String>() {
            @Override
            public String call() {
                Cursor cursor = DBUtil.query(AirportDaoImpl.getDatabase(AirportDaoImpl.this), query, false, null);
                try {
                    // Returns null both when no row matches and when the matching row's city is
                    // NULL, so callers can't tell the two apart.
                    return cursor.moveToFirst() ? cursor.isNull(0) ? null : cursor.getString(0) : null;
                } finally {
                    // The cursor is closed before release because release hands the query back to
                    // Room's shared pool, where another call may rebind it.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object searchAirports(String languageCode, String searchText, Continuation continuation) {
        // Matches a name containing the text anywhere, or a code starting with it: with searchText
        // "hea", "London Heathrow" matches by name, and with "LH" the code "LHR" matches by
        // prefix. SQLite's LIKE ignores ASCII case by default, and % or _ typed into searchText
        // act as wildcards.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT iata_code, name FROM AirportNameEntity WHERE searchable != 0 AND language_code = ? AND (name LIKE '%' || ? || '%' OR iata_code LIKE ? || '%')", 3);
        query.bindString(1, languageCode);
        // The same text is bound twice, once for the substring test on name and once for the
        // prefix test on iata_code.
        query.bindString(2, searchText);
        query.bindString(3, searchText);
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<? extends Airport>>() {
            @Override
            public List<? extends Airport> call() {
                Cursor cursor = DBUtil.query(AirportDaoImpl.getDatabase(AirportDaoImpl.this), query, false, null);
                try {
                    // Presized to the row count; the list is empty, not null, when nothing
                    // matches.
                    List<Airport> airports = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        airports.add(new Airport(cursor.getString(0), cursor.getString(1)));
                    }
                    return airports;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getCityAndImage(String iataCode, String languageCode, Continuation continuation) {
        // Like getCity, LIMIT 1 without ORDER BY leaves the choice among duplicate rows to the
        // database.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT city, image_url FROM AirportNameEntity WHERE iata_code = ? AND language_code = ? LIMIT 1", 2);
        query.bindString(1, iataCode);
        query.bindString(2, languageCode);
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<AirportCityImage>() {
            @Override
            public AirportCityImage call() {
                Cursor cursor = DBUtil.query(AirportDaoImpl.getDatabase(AirportDaoImpl.this), query, false, null);
                // Stays null only when no row matches; a matching row whose city and image_url are
                // both NULL still yields a non-null AirportCityImage holding two nulls.
                AirportCityImage airportCityImage = null;
                try {
                    if (cursor.moveToFirst()) {
                        airportCityImage = new AirportCityImage(cursor.isNull(0) ? null : cursor.getString(0), cursor.isNull(1) ? null : cursor.getString(1));
                    }
                    return airportCityImage;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object searchAirportNamesByCodes(List iataCodes, String languageCode, Continuation continuation) {
        final StringBuilder builder = StringUtil.newStringBuilder();
        // The IN list has one placeholder per code: for three codes the SQL ends "IN(?,?,?) AND
        // language_code = ?" and takes four arguments.
        builder.append("SELECT iata_code, name FROM AirportNameEntity WHERE searchable != 0 AND iata_code IN(");
        int size = iataCodes.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(") AND language_code = ");
        builder.append("?");
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 1);
        // Codes fill placeholders 1 to size in list order; a duplicate code is bound twice but
        // adds no extra rows, since IN only tests membership.
        int i = 1;
        for (String iataCode : (List<String>) iataCodes) {
            query.bindString(i, iataCode);
            i++;
        }
        // The language always takes the last index; with an empty list the SQL reads "IN()" and
        // only this argument is bound.
        query.bindString(size + 1, languageCode);
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<? extends Airport>>() {
            @Override
            public List<? extends Airport> call() {
                Cursor cursor = DBUtil.query(AirportDaoImpl.getDatabase(AirportDaoImpl.this), query, false, null);
                try {
                    // Rows come back in whatever order the database yields, not in the order of
                    // iataCodes.
                    List<Airport> airports = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        airports.add(new Airport(cursor.getString(0), cursor.getString(1)));
                    }
                    return airports;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * setTransactionSuccessful() is reached only when both lists are written without throwing.
     * Airports are written before names, and endTransaction() always runs.
     */
    @Override
    public void upsertAirports(List airports, List airportNames) {
        // Room's guard against running this blocking write from a coroutine context inherited from
        // a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Each list is written row by row with one reused statement; OR REPLACE means a row
            // that clashes on a primary or unique key replaces the stored one instead of failing.
            this.__insertionAdapterOfAirportEntity.insert(airports);
            this.__insertionAdapterOfAirportNameEntity.insert(airportNames);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Object getAirportName(String iataCode, String languageCode, Continuation continuation) {
        // No LIMIT here, but only the first row is read; names whose searchable flag is 0 or NULL
        // are never returned.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT iata_code, name FROM AirportNameEntity WHERE searchable != 0 AND iata_code = ? AND language_code = ?", 2);
        query.bindString(1, iataCode);
        query.bindString(2, languageCode);
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<Airport>() {
            @Override
            public Airport call() {
                Cursor cursor = DBUtil.query(AirportDaoImpl.getDatabase(AirportDaoImpl.this), query, false, null);
                try {
                    // Returns null when no searchable name exists for that code and language.
                    return cursor.moveToFirst() ? new Airport(cursor.getString(0), cursor.getString(1)) : null;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public String getTimeZone(String iataCode) {
        // Unlike the other readers, this one blocks on the calling thread and returns the String
        // directly instead of suspending.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT time_zone FROM AirportEntity WHERE iata_code = ? LIMIT 1", 1);
        query.bindString(1, iataCode);
        // Same guard as in upsertAirports, checked before the query runs.
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.isNull(0) ? null : cursor.getString(0) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public Object getCountryCode(String iataCode, Continuation continuation) {
        // Only the first row is read; null comes back when no airport has that code.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT country_code FROM AirportEntity WHERE iata_code= ? LIMIT 1", 1);
        query.bindString(1, iataCode);
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<String>() {
            @Override
            public String call() {
                Cursor cursor = DBUtil.query(AirportDaoImpl.getDatabase(AirportDaoImpl.this), query, false, null);
                try {
                    return cursor.moveToFirst() ? cursor.getString(0) : null;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getApisRequiredCodes(Continuation continuation) {
        // Takes no arguments, so the query is acquired with zero bind slots; the literal 1 matches
        // the value bind() writes for a true apis flag.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT iata_code FROM AirportEntity WHERE apis_required = 1", 0);
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<? extends String>>() {
            @Override
            public List<? extends String> call() {
                Cursor cursor = DBUtil.query(AirportDaoImpl.getDatabase(AirportDaoImpl.this), query, false, null);
                try {
                    // Collects every matching code; an empty list, not null, when no airport needs
                    // APIS.
                    List<String> codes = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        codes.add(cursor.getString(0));
                    }
                    return codes;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }
}
