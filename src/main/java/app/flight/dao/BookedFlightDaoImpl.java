/*
 * Persists booked flights in the BookedFlightEntity table through Room and reads them back.
 * saveBookedFlight writes one entity through an INSERT OR REPLACE adapter inside its own
 * transaction. getFlightsAfter runs a query on the calling thread and maps every row to a
 * BookedFlightEntity, while observeNextFlight returns a Flow that Room re-runs whenever that table
 * changes, emitting the earliest later flight or null. Both readers find columns by name and build
 * entities with the same seventeen-argument constructor order.
 */
package app.flight.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.airport.BookedFlightEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class BookedFlightDaoImpl implements BookedFlightDao {
    /**
     * Built once and reused for every save; it compiles the statement from createQuery() and fills
     * it through bind().
     */
    private final EntityInsertionAdapter __insertionAdapterOfBookedFlight;
    private final RoomDatabase __db;

    public BookedFlightDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfBookedFlight = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // The id column comes last here, so its value is bound at position 17; nullif
                // sends an id of 0 as NULL so SQLite can assign the key.
                return "INSERT OR REPLACE INTO `BookedFlightEntity` (`departure_timestamp`,`departure_time_zone`,`departure_time`,`arrival_time`,`departure_date`,`arrival_day_offset`,`origin`,`destination`,`stop_count`,`is_direct`,`duration_hours`,`duration_minutes`,`pnr`,`flight_number`,`marketing_carrier`,`last_name`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object obj) {
                bind(statement, (BookedFlightEntity) obj);
            }

            protected void bind(SupportSQLiteStatement statement, BookedFlightEntity entity) {
                // Positions 1 to 17 follow the column list in createQuery(), ending with id, so
                // adding or reordering a column means changing both.
                statement.bindLong(1, entity.getDepartureTimeStamp());
                statement.bindString(2, entity.getDepartureTimeZone());
                statement.bindString(3, entity.getDepartureTime());
                statement.bindString(4, entity.getArrivalTime());
                statement.bindString(5, entity.getDepartureDate());
                statement.bindLong(6, entity.getArrivalDayOffset());
                statement.bindString(7, entity.getOriginAirportIataCode());
                statement.bindString(8, entity.getDestinationAirportIataCode());
                statement.bindLong(9, (long) entity.getStopCount());
                // is_direct is stored as 1 or 0 and read back as true for any nonzero value.
                statement.bindLong(10, (long) (entity.isDirect() ? 1 : 0));
                statement.bindLong(11, entity.getDurationHours());
                statement.bindLong(12, entity.getDurationMinutes());
                statement.bindString(13, entity.getPnr());
                statement.bindString(14, entity.getFlightNumber());
                statement.bindString(15, entity.getMarketingCarrier());
                statement.bindString(16, entity.getLastName());
                // An id of 0 becomes NULL through nullif in the statement; a nonzero id replaces
                // any stored flight with that id.
                statement.bindLong(17, entity.getId());
            }
        };
    }

    /**
     * Static accessor the Flow's callable uses to reach the database of the DAO that created it.
     */
    static RoomDatabase getDatabase(BookedFlightDaoImpl dao) {
        return dao.__db;
    }

    public static List emptyList() {
        return Collections.emptyList();
    }

    @Override
    public List<BookedFlightEntity> getFlightsAfter(final long now) {
        // The comparison is strict and results ascend by departure time: with now 1000 and stored
        // timestamps 900, 1000 and 1500, only the 1500 flight comes back.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM BookedFlightEntity WHERE departure_timestamp > ? ORDER BY departure_timestamp", 1);
        query.bindLong(1, now);
        // Room's guard against running this blocking read from a coroutine context inherited from
        // a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Columns are found by name, so the column order of SELECT * doesn't matter;
            // getColumnIndexOrThrow throws if a column is missing from the table.
            int departureTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "departure_timestamp");
            int departureTimeZoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "departure_time_zone");
            int departureTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "departure_time");
            int arrivalTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "arrival_time");
            int departureDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "departure_date");
            int arrivalDayOffsetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "arrival_day_offset");
            int originIndex = CursorUtil.getColumnIndexOrThrow(cursor, "origin");
            int destinationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "destination");
            int stopCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stop_count");
            int isDirectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_direct");
            int durationHoursIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration_hours");
            int durationMinutesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration_minutes");
            int pnrIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pnr");
            int flightNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flight_number");
            int marketingCarrierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "marketing_carrier");
            int lastNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_name");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // Presized to the row count; the list is empty, not null, when no flight departs after
            // now.
            List<BookedFlightEntity> flights = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The argument order must match the BookedFlightEntity constructor. Any nonzero
                // is_direct reads back as true.
                flights.add(new BookedFlightEntity(cursor.getLong(departureTimestampIndex), cursor.getString(departureTimeZoneIndex), cursor.getString(departureTimeIndex), cursor.getString(arrivalTimeIndex), cursor.getString(departureDateIndex), cursor.getLong(arrivalDayOffsetIndex), cursor.getString(originIndex), cursor.getString(destinationIndex), cursor.getInt(stopCountIndex), cursor.getInt(isDirectIndex) != 0, cursor.getLong(durationHoursIndex), cursor.getLong(durationMinutesIndex), cursor.getString(pnrIndex), cursor.getString(flightNumberIndex), cursor.getString(marketingCarrierIndex), cursor.getString(lastNameIndex), cursor.getLong(idIndex)));
            }
            return flights;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void saveBookedFlight(final BookedFlightEntity bookedFlight) {
        // setTransactionSuccessful() is reached only when the write returns normally.
        // endTransaction() always runs.
        this.__db.assertNotSuspendingTransaction();
        // Wrapping the single insert in a transaction means a failure inside the adapter leaves no
        // partial write once endTransaction() runs without success marked.
        this.__db.beginTransaction();
        try {
            // OR REPLACE means saving a flight whose id is already stored overwrites that row.
            this.__insertionAdapterOfBookedFlight.insert(bookedFlight);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Flow observeNextFlight(final long now) {
        // LIMIT 1 after ORDER BY picks the earliest later departure. now is bound once when the
        // Flow is built, so later emissions still compare against that time; to move the cutoff,
        // observeNextFlight must be called again.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM BookedFlightEntity WHERE departure_timestamp > ? ORDER BY departure_timestamp LIMIT 1", 1);
        query.bindLong(1, now);
        // The table array makes Room re-run the callable and emit again each time
        // BookedFlightEntity is invalidated by a write; false means each read runs outside a
        // transaction.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"BookedFlightEntity"}, new Callable<BookedFlightEntity>() {
            @Override
            public BookedFlightEntity call() {
                Cursor cursor = DBUtil.query(BookedFlightDaoImpl.getDatabase(BookedFlightDaoImpl.this), query, false, null);
                try {
                    // Indexes are looked up before moveToFirst, which works on an empty result
                    // because column names come from the cursor's metadata, not from a row.
                    int departureTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "departure_timestamp");
                    int departureTimeZoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "departure_time_zone");
                    int departureTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "departure_time");
                    int arrivalTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "arrival_time");
                    int departureDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "departure_date");
                    int arrivalDayOffsetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "arrival_day_offset");
                    int originIndex = CursorUtil.getColumnIndexOrThrow(cursor, "origin");
                    int destinationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "destination");
                    int stopCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stop_count");
                    int isDirectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_direct");
                    int durationHoursIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration_hours");
                    int durationMinutesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration_minutes");
                    int pnrIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pnr");
                    int flightNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flight_number");
                    int marketingCarrierIndex = CursorUtil.getColumnIndexOrThrow(cursor, "marketing_carrier");
                    int lastNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_name");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // Emits null when no flight departs after now, so collectors see the next
                    // flight disappear once it is removed.
                    return cursor.moveToFirst() ? new BookedFlightEntity(cursor.getLong(departureTimestampIndex), cursor.getString(departureTimeZoneIndex), cursor.getString(departureTimeIndex), cursor.getString(arrivalTimeIndex), cursor.getString(departureDateIndex), cursor.getLong(arrivalDayOffsetIndex), cursor.getString(originIndex), cursor.getString(destinationIndex), cursor.getInt(stopCountIndex), cursor.getInt(isDirectIndex) != 0, cursor.getLong(durationHoursIndex), cursor.getLong(durationMinutesIndex), cursor.getString(pnrIndex), cursor.getString(flightNumberIndex), cursor.getString(marketingCarrierIndex), cursor.getString(lastNameIndex), cursor.getLong(idIndex)) : null;
                } finally {
                    cursor.close();
                }
            }

            // The query is reused on every emission, so it is only released when this callable is collected
            protected void finalize() {
                query.release();
            }
        });
    }
}
