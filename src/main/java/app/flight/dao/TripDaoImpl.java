/*
 * Room data-access code for the TripEntity table, whose rows carry segment, leg and pnr columns
 * plus an origin, a destination and two times. Blocking methods insert trips, delete by one pnr,
 * by a list of pnrs or all at once, and check whether any trip exists, with each write inside its
 * own SQLite transaction. observeAllTrips instead returns a Flow that re-reads the whole table in
 * a fixed order whenever it changes. Arrival and departure times are stored as text through a
 * shared TravelConverters and must convert back to non-null ZonedDateTime values when read.
 * replaceTrips runs the TripDao interface's default body inside one transaction.
 */
package app.flight.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.airport.TravelConverters;
import app.airport.TripEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class TripDaoImpl implements TripDao {

    private final EntityInsertionAdapter tripInsertionAdapter;

    private final RoomDatabase database;

    /**
     * Shared by the adapter and the Flow reader; the text written for each time is the text later
     * parsed back, so both directions must agree on its format.
     */
    private final TravelConverters converters = new TravelConverters();

    /**
     * Reusable compiled DELETE with one placeholder for the pnr, used by deleteByPnr. deleteByPnrs
     * builds its own statement because its placeholder count varies.
     */
    private final SharedSQLiteStatement deleteByPnrStatement;

    /**
     * Reusable compiled DELETE for the whole table, used by deleteAll.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public TripDaoImpl(RoomDatabase __db) {

        tripInsertionAdapter =
                new EntityInsertionAdapter(__db) {
                    @Override
                    protected String createQuery() {
                        // All seven columns are bound as given, with no nullif on either id, so
                        // segment_id 0 is stored as 0. OR REPLACE overwrites any existing row that
                        // clashes on a unique or primary-key column.
                        return "INSERT OR REPLACE INTO `TripEntity` (`segment_id`,`leg_id`,`pnr`,`destination`,`origin`,`arrival_time`,`departure_time`) VALUES (?,?,?,?,?,?,?)";
                    }

                    @Override
                    protected void bind(SupportSQLiteStatement __statement, Object entity) {
                        // Each element must be a TripEntity; any other object throws
                        // ClassCastException from this cast, and insertTrips then rolls back the
                        // whole list.
                        bind(__statement, (TripEntity) entity);
                    }

                    protected void bind(SupportSQLiteStatement statement, TripEntity entity) {
                        statement.bindLong(1, entity.getSegmentId());
                        statement.bindLong(2, entity.getLegId());
                        // pnr, destination and origin are bound with bindString and no null
                        // branch, and observeAllTrips reads them back without isNull checks.
                        statement.bindString(3, entity.getPnr());
                        statement.bindString(4, entity.getDestinationIataCode());
                        statement.bindString(5, entity.getOriginIataCode());
                        // A null converted time is stored as NULL here, but observeAllTrips throws
                        // IllegalStateException for any row whose time converts to null. Every
                        // stored trip therefore needs both times to convert back.
                        java.lang.String _tmp =
                                TripDaoImpl.this.converters.fromZonedDateTime(entity.getArrivalTime());
                        if (_tmp == null) {
                            statement.bindNull(6);
                        } else {
                            statement.bindString(6, _tmp);
                        }
                        java.lang.String _tmp_1 =
                                TripDaoImpl.this.converters.fromZonedDateTime(entity.getDepartureTime());
                        if (_tmp_1 == null) {
                            statement.bindNull(7);
                        } else {
                            statement.bindString(7, _tmp_1);
                        }
                    }
                };
        database = __db;
        deleteByPnrStatement =
                new SharedSQLiteStatement(__db) {
                    @Override
                    public String createQuery() {
                        return "DELETE FROM TripEntity WHERE pnr = ?";
                    }
                };
        deleteAllStatement =
                new SharedSQLiteStatement(__db) {
                    @Override
                    public String createQuery() {
                        return "DELETE FROM TripEntity";
                    }
                };
    }

    /**
     * Blocking delete of every trip whose pnr equals the argument; when nothing matches, nothing
     * is deleted.
     */
    @Override
    public void deleteByPnr(String pnr) {
        // Room's check that this blocking call is not made from inside a suspending transaction on
        // another thread; in that case it throws IllegalStateException instead of running.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt =
                deleteByPnrStatement.acquire();
        // Binding position 1 on each call replaces the pnr left on the shared statement by an
        // earlier call.
        _stmt.bindString(1, pnr);
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteByPnrStatement.release(_stmt);
        }
    }

    /**
     * Inserts the whole list in one transaction: a failure on any element rolls back the elements
     * already inserted in the same call, and an empty list commits an empty transaction.
     */
    @Override
    public void insertTrips(java.util.List trips) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            tripInsertionAdapter.insert(trips);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Blocking delete of every trip row, committed as one transaction; a collector of
     * observeAllTrips then receives an empty list.
     */
    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt =
                deleteAllStatement.acquire();
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Builds the IN list to fit the argument. For ["AB1", "CD2"], appendPlaceholders writes "?,?",
     * giving DELETE FROM TripEntity WHERE pnr IN (?,?) with AB1 bound at 1 and CD2 at 2.
     */
    @Override
    public void deleteByPnrs(java.util.List pnrs) {
        database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder =
                StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM TripEntity WHERE pnr IN (");
        StringUtil.appendPlaceholders(_stringBuilder, pnrs.size());
        _stringBuilder.append(")");
        final java.lang.String _sql = _stringBuilder.toString();
        // Compiled fresh on every call because the SQL text depends on the list size, so it cannot
        // be one of the shared statements built in the constructor.
        final SupportSQLiteStatement _stmt =
                database.compileStatement(_sql);
        int _argIndex = 1;
        // The raw list is cast to List<String>. A non-String element throws ClassCastException
        // here, before the transaction is opened, so nothing is deleted.
        for (java.lang.String _item : (List<String>) pnrs) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns a cold Flow that, once collected, reads every trip and re-runs whenever Room reports
     * a write to TripEntity, emitting a full new list each time.
     */
    @Override
    public Flow observeAllTrips() {
        // Sorting by pnr, then leg_id, then segment_id gives every emission the same row order,
        // with all legs and segments of one pnr together.
        final RoomSQLiteQuery _statement =
                RoomSQLiteQuery.acquire("SELECT * FROM TripEntity ORDER BY pnr, leg_id, segment_id",
                        0);
        return CoroutinesRoom.createFlow(
                database, false, new String[]{"TripEntity"}, new Callable() {
                    // Kept acquired across emissions and returned to Room's pool only when the
                    // Callable is garbage-collected, since each re-run reuses it.
                    @Override
                    protected void finalize() {
                        _statement.release();
                    }

                    @Override
                    public List call() {
                        final RoomDatabase __db = database;
                        final Cursor _cursor =
                                DBUtil.query(__db, _statement, false, null);
                        try {
                            final int _cursorIndexOfSegmentId =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "segment_id");
                            final int _cursorIndexOfLegId = CursorUtil.getColumnIndexOrThrow(_cursor, "leg_id");
                            final int _cursorIndexOfPnr = CursorUtil.getColumnIndexOrThrow(_cursor, "pnr");
                            final int _cursorIndexOfDestinationIataCode =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "destination");
                            final int _cursorIndexOfOriginIataCode =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "origin");
                            final int _cursorIndexOfArrivalTime =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "arrival_time");
                            final int _cursorIndexOfDepartureTime =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "departure_time");
                            // Sized from the cursor's row count; an empty table yields an empty
                            // list, never null.
                            final java.util.List _result =
                                    new java.util.ArrayList(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final TripEntity _item;
                                final int _tmpSegmentId;
                                // The id columns are read with getInt, so they come back as ints
                                // although the adapter bound them as longs.
                                _tmpSegmentId = _cursor.getInt(_cursorIndexOfSegmentId);
                                final int _tmpLegId;
                                _tmpLegId = _cursor.getInt(_cursorIndexOfLegId);
                                final java.lang.String _tmpPnr;
                                _tmpPnr = _cursor.getString(_cursorIndexOfPnr);
                                final java.lang.String _tmpDestinationIataCode;
                                _tmpDestinationIataCode = _cursor.getString(_cursorIndexOfDestinationIataCode);
                                final java.lang.String _tmpOriginIataCode;
                                _tmpOriginIataCode = _cursor.getString(_cursorIndexOfOriginIataCode);
                                final java.time.ZonedDateTime _tmpArrivalTime;
                                final java.lang.String _tmp;
                                if (_cursor.isNull(_cursorIndexOfArrivalTime)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfArrivalTime);
                                }
                                final java.time.ZonedDateTime _tmp_1 =
                                        TripDaoImpl.this.converters.toZonedDateTime(_tmp);
                                // A time that toZonedDateTime turns into null aborts the whole
                                // read with IllegalStateException instead of skipping the row, so
                                // one such row makes the Flow's collector fail.
                                if (_tmp_1 == null) {
                                    throw new java.lang.IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
                                } else {
                                    _tmpArrivalTime = _tmp_1;
                                }
                                final java.time.ZonedDateTime _tmpDepartureTime;
                                final java.lang.String _tmp_2;
                                if (_cursor.isNull(_cursorIndexOfDepartureTime)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = _cursor.getString(_cursorIndexOfDepartureTime);
                                }
                                final java.time.ZonedDateTime _tmp_3 =
                                        TripDaoImpl.this.converters.toZonedDateTime(_tmp_2);
                                if (_tmp_3 == null) {
                                    throw new java.lang.IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
                                } else {
                                    _tmpDepartureTime = _tmp_3;
                                }
                                _item =
                                        new TripEntity(
                                                _tmpSegmentId, _tmpLegId, _tmpPnr,
                                                _tmpDestinationIataCode, _tmpOriginIataCode, _tmpArrivalTime,
                                                _tmpDepartureTime);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                        }
                    }
                });
    }

    /**
     * Runs the default replaceTrips body declared on TripDao inside one transaction, so whatever
     * calls that body makes on this DAO commit or roll back together.
     */
    @Override
    public void replaceTrips(String pnr, java.util.List trips) {
        database.beginTransaction();
        try {
            TripDao.DefaultImpls.replaceTrips(this, pnr, trips);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Blocking check for any trip row; the query is acquired per call and released in the finally.
     */
    @Override
    public boolean hasTrips() {
        // SELECT EXISTS always yields one row holding 0 or 1, so the fallback of false only guards
        // an unexpected empty cursor.
        final RoomSQLiteQuery _statement =
                RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT 1 FROM TripEntity)", 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor =
                DBUtil.query(database, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                // Any non-zero value counts as true; EXISTS gives 1 when the table has at least
                // one row.
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list: the converters this DAO uses come from its own TravelConverters
     * field.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
