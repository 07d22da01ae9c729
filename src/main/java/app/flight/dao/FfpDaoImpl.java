/*
 * Room data-access code for frequent-flyer data kept in two tables, FFPAccountEntity and
 * FFPRelationshipEntity. Two insertion adapters turn entities into INSERT OR REPLACE rows, two
 * shared statements each empty one table, and a cursor-to-entity mapping, written out twice,
 * rebuilds an FFPAccountEntity from the first row of the account table. Each overridden method
 * goes through CoroutinesRoom: observeAirports returns a Flow that re-reads the account whenever
 * that table changes, and getAllAirports reads it once. updateAirports writes an account and its
 * relationships in one transaction, while getAirports and getApisRequiredAirports clear the
 * relationship and account tables. All of them share one RoomDatabase and one TravelConverters
 * instance held in fields.
 */
package app.flight.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.airport.FFPAccountEntity;
import app.airport.FFPRelationshipEntity;
import app.airport.TravelConverters;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Every adapter and statement held below is created against the database passed to the
 * constructor, so an instance only reads and writes that one database. The account-reading logic
 * exists in two copies that must be kept in step.
 */
public final class FfpDaoImpl implements AirportQueryDao {

    /**
     * Writes FFPAccountEntity rows through an INSERT OR REPLACE statement with 18 placeholders. It
     * acquires and releases its compiled statement itself inside each insert call, so callers only
     * need to supply the transaction.
     */
    private final EntityInsertionAdapter accountInsertionAdapter;

    /**
     * Writes FFPRelationshipEntity rows with 8 placeholders and the same acquire-and-release
     * handling; updateAirports feeds it a whole list in one call.
     */
    private final EntityInsertionAdapter relationshipInsertionAdapter;

    /**
     * The database every method opens transactions on and runs queries against; the Flow and the
     * suspending calls all dispatch through it.
     */
    private final RoomDatabase database;

    /**
     * A reusable compiled DELETE for the whole account table, used only by
     * getApisRequiredAirports. Every acquire must be paired with a release, or later callers get a
     * newly compiled statement instead of the cached one.
     */
    private final SharedSQLiteStatement accountDeleteStatement;

    /**
     * The matching reusable DELETE for the relationship table, used only by getAirports, with the
     * same acquire-then-release rule.
     */
    private final SharedSQLiteStatement relationshipDeleteStatement;

    /**
     * One converter shared by the account adapter and both account readers. It turns LocalDate
     * values into the text stored in the two expiry-date columns and back, so writing and reading
     * use the same format. It is built here rather than supplied, and getRequiredConverters
     * accordingly returns an empty list.
     */
    private final TravelConverters converters = new TravelConverters();

    /**
     * Only builds helpers; no SQL runs yet, because the adapters and shared statements compile
     * their SQL the first time they are acquired. The adapters receive __db directly, which is why
     * database can be assigned after them.
     */
    public FfpDaoImpl(RoomDatabase __db) {

        accountInsertionAdapter =
                new EntityInsertionAdapter(__db) {
                    @Override
                    protected String createQuery() {
                        // The 18 placeholders follow this column list, so bind positions 1 to 18
                        // must stay in the same order as the names. nullif(?, 0) turns a bound id
                        // of 0 into NULL, so for an integer primary key SQLite picks a fresh key.
                        // Any other id makes OR REPLACE overwrite the row that already holds it:
                        // id 0 adds a new account, id 7 replaces account 7.
                        return "INSERT OR REPLACE INTO `FFPAccountEntity` (`id`,`member_id`,`tier`,`title`,`first_name`,`last_name`,`date_of_birth`,`gender`,`email`,`phone_number`,`phone_number_type`,`phone_number_calling_code`,`miles_balance`,`points_balance`,`miles_expiration_date`,`expiring_miles`,`loyalty_points_expiration_date`,`expiring_loyalty_points`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    }

                    @Override
                    protected void bind(SupportSQLiteStatement __statement, Object entity) {
                        // The cast throws ClassCastException if anything other than an FFPAccountEntity
                        // reaches this adapter, including any element of a list passed to insert.
                        bind(__statement, (app.airport.FFPAccountEntity) entity);
                    }

                    // Binds one placeholder per property in column order. Optional text columns
                    // get NULL when their getter returns null, member_id and the two balances are
                    // bound without a null branch, and both expiry dates pass through the
                    // converter before binding.
                    protected void bind(SupportSQLiteStatement statement, FFPAccountEntity entity) {
                        statement.bindLong(1, entity.getId());
                        statement.bindString(2, entity.getMemberId());
                        // Each optional text column follows this pattern, so a missing tier is
                        // stored as SQL NULL rather than an empty string, and the readers turn it
                        // back into null through isNull.
                        if (entity.getTier() == null) {
                            statement.bindNull(3);
                        } else {
                            statement.bindString(3, entity.getTier());
                        }
                        if (entity.getTitle() == null) {
                            statement.bindNull(4);
                        } else {
                            statement.bindString(4, entity.getTitle());
                        }
                        if (entity.getFirstName() == null) {
                            statement.bindNull(5);
                        } else {
                            statement.bindString(5, entity.getFirstName());
                        }
                        if (entity.getLastName() == null) {
                            statement.bindNull(6);
                        } else {
                            statement.bindString(6, entity.getLastName());
                        }
                        if (entity.getDateOfBirth() == null) {
                            statement.bindNull(7);
                        } else {
                            statement.bindString(7, entity.getDateOfBirth());
                        }
                        if (entity.getGender() == null) {
                            statement.bindNull(8);
                        } else {
                            statement.bindString(8, entity.getGender());
                        }
                        // The property is emailAddress but the column is email; position 9 is what
                        // ties the two together, not the names.
                        if (entity.getEmailAddress() == null) {
                            statement.bindNull(9);
                        } else {
                            statement.bindString(9, entity.getEmailAddress());
                        }
                        if (entity.getPhoneNumber() == null) {
                            statement.bindNull(10);
                        } else {
                            statement.bindString(10, entity.getPhoneNumber());
                        }
                        if (entity.getPhoneNumberType() == null) {
                            statement.bindNull(11);
                        } else {
                            statement.bindString(11, entity.getPhoneNumberType());
                        }
                        if (entity.getPhoneNumberCallingCode() == null) {
                            statement.bindNull(12);
                        } else {
                            statement.bindString(12, entity.getPhoneNumberCallingCode());
                        }
                        // Both balances are bound with bindLong and no null branch, so a balance
                        // of 0 is stored as the number 0, never as NULL.
                        statement.bindLong(13, entity.getMilesBalance());
                        statement.bindLong(14, entity.getPointsBalance());
                        // The expiry date is turned into text by TravelConverters before binding.
                        // The readers hand that same text back to toLocalDate, so both directions
                        // must agree on its format. A null result is bound as NULL.
                        java.lang.String _tmp =
                                FfpDaoImpl.this.converters.fromLocalDate(entity.getMilesExpirationDate());
                        if (_tmp == null) {
                            statement.bindNull(15);
                        } else {
                            statement.bindString(15, _tmp);
                        }
                        // expiring_miles is nullable: null becomes SQL NULL, and any number,
                        // including 0, is bound as a long. An expiring amount of 0 and no amount
                        // at all therefore stay distinct when read back.
                        if (entity.getExpiringMiles() == null) {
                            statement.bindNull(16);
                        } else {
                            statement.bindLong(16, entity.getExpiringMiles());
                        }
                        // Converted separately from the miles date, so one expiry date can be
                        // present while the other is NULL in the same row.
                        java.lang.String _tmp_1 =
                                FfpDaoImpl.this.converters
                                        .fromLocalDate(entity.getLoyaltyPointsExpirationDate());
                        if (_tmp_1 == null) {
                            statement.bindNull(17);
                        } else {
                            statement.bindString(17, _tmp_1);
                        }
                        // Same nullable-number rule as expiring_miles, applied to the last
                        // placeholder.
                        if (entity.getExpiringLoyaltyPoints() == null) {
                            statement.bindNull(18);
                        } else {
                            statement.bindLong(18, entity.getExpiringLoyaltyPoints());
                        }
                    }
                };
        relationshipInsertionAdapter =
                new EntityInsertionAdapter(__db) {
                    @Override
                    protected String createQuery() {
                        // Eight placeholders in this column order. The id gets the same nullif
                        // rule as accounts, so a relationship with id 0 is added as a new row and
                        // any other id replaces the existing one. Here gender comes after
                        // pax_type, unlike in the account table.
                        return "INSERT OR REPLACE INTO `FFPRelationshipEntity` (`id`,`member_id`,`title`,`first_name`,`last_name`,`date_of_birth`,`pax_type`,`gender`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
                    }

                    @Override
                    protected void bind(SupportSQLiteStatement __statement, Object entity) {
                        // As with accounts, each element passed to insert must be an
                        // FFPRelationshipEntity. Any other object makes this cast throw
                        // ClassCastException partway through the list, and updateAirports then
                        // never marks its transaction successful, so nothing from that call is
                        // kept.
                        bind(__statement, (FFPRelationshipEntity) entity);
                    }

                    protected void bind(
                            SupportSQLiteStatement statement, FFPRelationshipEntity entity) {
                        statement.bindLong(1, entity.getId());
                        // member_id is bound without a null branch, matching how the account
                        // adapter writes it.
                        statement.bindString(2, entity.getMemberId());
                        if (entity.getTitle() == null) {
                            statement.bindNull(3);
                        } else {
                            statement.bindString(3, entity.getTitle());
                        }
                        if (entity.getFirstName() == null) {
                            statement.bindNull(4);
                        } else {
                            statement.bindString(4, entity.getFirstName());
                        }
                        if (entity.getLastName() == null) {
                            statement.bindNull(5);
                        } else {
                            statement.bindString(5, entity.getLastName());
                        }
                        if (entity.getDateOfBirth() == null) {
                            statement.bindNull(6);
                        } else {
                            statement.bindString(6, entity.getDateOfBirth());
                        }
                        // pax_type sits at position 7 and gender at 8, so reordering these two
                        // blocks would swap the values stored in those columns.
                        if (entity.getPaxType() == null) {
                            statement.bindNull(7);
                        } else {
                            statement.bindString(7, entity.getPaxType());
                        }
                        if (entity.getGender() == null) {
                            statement.bindNull(8);
                        } else {
                            statement.bindString(8, entity.getGender());
                        }
                    }
                };
        database = __db;
        accountDeleteStatement =
                new SharedSQLiteStatement(__db) {
                    @Override
                    public String createQuery() {
                        // No WHERE clause: executing this removes every account row. Because
                        // observeAirports watches this table, its Flow re-queries afterwards and
                        // emits null.
                        return "DELETE FROM FFPAccountEntity";
                    }
                };
        relationshipDeleteStatement =
                new SharedSQLiteStatement(__db) {
                    @Override
                    public String createQuery() {
                        // Removes every relationship row; observeAirports does not list this
                        // table, so running this causes no new emission there.
                        return "DELETE FROM FFPRelationshipEntity";
                    }
                };
    }

    /**
     * Returns a cold Flow: nothing is queried until it is collected. After that the Callable runs
     * once, and again each time Room reports a write to FFPAccountEntity, emitting the first
     * account or null. Writes to FFPRelationshipEntity do not trigger it.
     */
    @Override
    public Flow observeAirports() {
        // Acquired once for the whole life of the Flow, because every re-run of call reuses it.
        // With LIMIT 1 and no ORDER BY, when several accounts exist the emitted one is whichever
        // row SQLite yields first.
        final RoomSQLiteQuery _statement =
                RoomSQLiteQuery.acquire("SELECT * FROM FFPAccountEntity LIMIT 1", 0);
        // false keeps each query out of a transaction; the table-name array is the set Room
        // watches to decide when to re-run.
        return CoroutinesRoom.createFlow(
                database, false, new String[]{"FFPAccountEntity"},
                new Callable() {
                    // The statement cannot be released after each query, since later emissions
                    // still need it. It goes back to Room's pool only when this Callable is
                    // garbage-collected, after the Flow is no longer referenced.
                    @Override
                    protected void finalize() {
                        _statement.release();
                    }

                    @Override
                    public app.airport.FFPAccountEntity call() {
                        final RoomDatabase __db = database;
                        // A new cursor is opened on every run and closed in the finally below,
                        // even when a column lookup or a conversion throws.
                        Cursor _cursor =
                                DBUtil.query(__db, _statement, false, null);
                        try {
                            // Column positions are looked up by name rather than assumed from
                            // SELECT *, so a change in the table's column order does not break the
                            // mapping. A renamed or missing column makes getColumnIndexOrThrow
                            // throw instead of returning a wrong index.
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfMemberId =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "member_id");
                            final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
                            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                            final int _cursorIndexOfFirstName =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "first_name");
                            final int _cursorIndexOfLastName =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "last_name");
                            final int _cursorIndexOfDateOfBirth =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "date_of_birth");
                            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                            final int _cursorIndexOfEmailAddress =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "email");
                            final int _cursorIndexOfPhoneNumber =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "phone_number");
                            final int _cursorIndexOfPhoneNumberType =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "phone_number_type");
                            final int _cursorIndexOfPhoneNumberCallingCode =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "phone_number_calling_code");
                            final int _cursorIndexOfMilesBalance =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "miles_balance");
                            final int _cursorIndexOfPointsBalance =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "points_balance");
                            final int _cursorIndexOfMilesExpirationDate =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "miles_expiration_date");
                            final int _cursorIndexOfExpiringMiles =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "expiring_miles");
                            final int _cursorIndexOfLoyaltyPointsExpirationDate =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "loyalty_points_expiration_date");
                            final int _cursorIndexOfExpiringLoyaltyPoints =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "expiring_loyalty_points");
                            final app.airport.FFPAccountEntity _result;
                            // An empty table leaves moveToFirst false and the result null, so
                            // collectors must handle a null account. Otherwise only the first row
                            // is read and any others are ignored.
                            if (_cursor.moveToFirst()) {
                                final long _tmpId;
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                // member_id is read without an isNull check, matching the adapter,
                                // which binds it as text with no null branch.
                                final java.lang.String _tmpMemberId =
                                        _cursor.getString(_cursorIndexOfMemberId);
                                final java.lang.String _tmpTier;
                                // Each nullable text column is checked with isNull first so that
                                // SQL NULL becomes Java null in the entity, mirroring the bindNull
                                // branches of the adapter.
                                if (_cursor.isNull(_cursorIndexOfTier)) {
                                    _tmpTier = null;
                                } else {
                                    _tmpTier = _cursor.getString(_cursorIndexOfTier);
                                }
                                final java.lang.String _tmpTitle;
                                if (_cursor.isNull(_cursorIndexOfTitle)) {
                                    _tmpTitle = null;
                                } else {
                                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                                }
                                final java.lang.String _tmpFirstName;
                                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                                    _tmpFirstName = null;
                                } else {
                                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                                }
                                final java.lang.String _tmpLastName;
                                if (_cursor.isNull(_cursorIndexOfLastName)) {
                                    _tmpLastName = null;
                                } else {
                                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                                }
                                final java.lang.String _tmpDateOfBirth;
                                if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
                                    _tmpDateOfBirth = null;
                                } else {
                                    _tmpDateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
                                }
                                final java.lang.String _tmpGender;
                                if (_cursor.isNull(_cursorIndexOfGender)) {
                                    _tmpGender = null;
                                } else {
                                    _tmpGender = _cursor.getString(_cursorIndexOfGender);
                                }
                                final java.lang.String _tmpEmailAddress;
                                if (_cursor.isNull(_cursorIndexOfEmailAddress)) {
                                    _tmpEmailAddress = null;
                                } else {
                                    _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
                                }
                                final java.lang.String _tmpPhoneNumber;
                                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                                    _tmpPhoneNumber = null;
                                } else {
                                    _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                                }
                                final java.lang.String _tmpPhoneNumberType;
                                if (_cursor.isNull(_cursorIndexOfPhoneNumberType)) {
                                    _tmpPhoneNumberType = null;
                                } else {
                                    _tmpPhoneNumberType = _cursor.getString(_cursorIndexOfPhoneNumberType);
                                }
                                final java.lang.String _tmpPhoneNumberCallingCode;
                                if (_cursor.isNull(_cursorIndexOfPhoneNumberCallingCode)) {
                                    _tmpPhoneNumberCallingCode = null;
                                } else {
                                    _tmpPhoneNumberCallingCode = _cursor.getString(_cursorIndexOfPhoneNumberCallingCode);
                                }
                                final long _tmpMilesBalance;
                                // Balances are read as primitive longs with no isNull check,
                                // matching how the adapter binds them.
                                _tmpMilesBalance = _cursor.getLong(_cursorIndexOfMilesBalance);
                                final long _tmpPointsBalance;
                                _tmpPointsBalance = _cursor.getLong(_cursorIndexOfPointsBalance);
                                final java.lang.String _tmp;
                                if (_cursor.isNull(_cursorIndexOfMilesExpirationDate)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfMilesExpirationDate);
                                }
                                // The nullable text read above goes to toLocalDate whether or not
                                // it was NULL, so the converter decides what a missing expiry date
                                // becomes in the entity.
                                final java.time.LocalDate _tmpMilesExpirationDate =
                                        FfpDaoImpl.this.converters.toLocalDate(_tmp);
                                // A boxed Long keeps NULL apart from 0: a stored 0 reads back as
                                // 0L, a stored NULL as null.
                                final java.lang.Long _tmpExpiringMiles;
                                if (_cursor.isNull(_cursorIndexOfExpiringMiles)) {
                                    _tmpExpiringMiles = null;
                                } else {
                                    _tmpExpiringMiles = _cursor.getLong(_cursorIndexOfExpiringMiles);
                                }
                                final java.lang.String _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfLoyaltyPointsExpirationDate)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfLoyaltyPointsExpirationDate);
                                }
                                final java.time.LocalDate _tmpLoyaltyPointsExpirationDate =
                                        FfpDaoImpl.this.converters.toLocalDate(_tmp_1);
                                final java.lang.Long _tmpExpiringLoyaltyPoints;
                                if (_cursor.isNull(_cursorIndexOfExpiringLoyaltyPoints)) {
                                    _tmpExpiringLoyaltyPoints = null;
                                } else {
                                    _tmpExpiringLoyaltyPoints = _cursor.getLong(_cursorIndexOfExpiringLoyaltyPoints);
                                }
                                // Arguments must follow the FFPAccountEntity constructor's
                                // parameter order. Several neighbours share a type, such as the
                                // two balances or the two expiring amounts, so a reordered
                                // constructor would still compile while putting values into the
                                // wrong properties.
                                _result =
                                        new app.airport.FFPAccountEntity(
                                                _tmpId, _tmpMemberId, _tmpTier, _tmpTitle, _tmpFirstName,
                                                _tmpLastName, _tmpDateOfBirth, _tmpGender, _tmpEmailAddress,
                                                _tmpPhoneNumber, _tmpPhoneNumberType, _tmpPhoneNumberCallingCode,
                                                _tmpMilesBalance, _tmpPointsBalance, _tmpMilesExpirationDate,
                                                _tmpExpiringMiles, _tmpLoyaltyPointsExpirationDate,
                                                _tmpExpiringLoyaltyPoints);
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            // Only the cursor is closed here; the statement stays acquired for the
                            // next emission and is released in finalize.
                            _cursor.close();
                        }
                    }
                });
    }

    /**
     * Suspends until every FFPRelationshipEntity row has been deleted; account rows are left
     * untouched and the result is Unit.
     */
    @Override
    public Object getAirports(Continuation $completion) {
        // true makes CoroutinesRoom run the Callable on Room's transaction dispatcher instead of
        // the query dispatcher; the transaction itself is opened inside the Callable.
        return CoroutinesRoom.execute(
                database, true,
                new Callable() {
                    @Override
                    public Unit call() {
                        // Acquired before the outer try so that the finally releases only a
                        // statement that was actually obtained, handing it back for reuse by the
                        // next call.
                        final SupportSQLiteStatement _stmt =
                                relationshipDeleteStatement.acquire();
                        try {
                            // The delete commits only if setTransactionSuccessful is reached. An
                            // exception from executeUpdateDelete skips it, and endTransaction then
                            // rolls the delete back.
                            database.beginTransaction();
                            try {
                                _stmt.executeUpdateDelete();
                                database.setTransactionSuccessful();
                                // Returning inside the try still runs endTransaction and then
                                // release, in that order, before Unit reaches the caller.
                                return Unit.INSTANCE;
                            } finally {
                                database.endTransaction();
                            }
                        } finally {
                            relationshipDeleteStatement.release(_stmt);
                        }
                    }
                }, $completion);
    }

    /**
     * Writes an account and its relationship list as one unit: both inserts share a single SQLite
     * transaction, so if either throws, neither change is kept. An empty list still writes the
     * account.
     */
    @Override
    public Object updateAirports(
            FFPAccountEntity account,
            java.util.List
                    relationships,
            Continuation $completion) {
        return CoroutinesRoom.execute(
                database, true,
                new Callable() {
                    @Override
                    public Unit call() {
                        // No statement is acquired here because each adapter acquires and releases
                        // its own inside insert; only the transaction has to be opened.
                        database.beginTransaction();
                        try {
                            // Inserted before the relationships. Under OR REPLACE, an account
                            // whose id already exists overwrites that row instead of failing, and
                            // id 0 becomes a new row through nullif.
                            accountInsertionAdapter.insert(account);
                            // Each list element is bound and executed in turn with the adapter's
                            // one compiled statement. An exception on any element ends the call
                            // before setTransactionSuccessful, so the account written just above
                            // is rolled back too.
                            relationshipInsertionAdapter.insert(relationships);
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                        }
                    }
                }, $completion);
    }

    /**
     * Suspends until every FFPAccountEntity row has been deleted and returns Unit. Relationship
     * rows are untouched, and observeAirports collectors then receive null.
     */
    @Override
    public Object getApisRequiredAirports(Continuation $completion) {
        return CoroutinesRoom.execute(
                database, true,
                new Callable() {
                    @Override
                    public Unit call() {
                        // Same acquire, transaction and release order as getAirports, using the
                        // account delete statement.
                        final SupportSQLiteStatement _stmt =
                                accountDeleteStatement.acquire();
                        try {
                            database.beginTransaction();
                            try {
                                _stmt.executeUpdateDelete();
                                database.setTransactionSuccessful();
                                return Unit.INSTANCE;
                            } finally {
                                database.endTransaction();
                            }
                        } finally {
                            accountDeleteStatement.release(_stmt);
                        }
                    }
                }, $completion);
    }

    /**
     * One-shot counterpart of observeAirports: suspends, queries once, and returns the first
     * FFPAccountEntity row, or null when the table is empty.
     */
    @Override
    public Object getAllAirports(Continuation $completion) {
        // Acquired per call and released in the finally below together with the cursor, unlike
        // observeAirports, which keeps its statement for later runs.
        final RoomSQLiteQuery _statement =
                RoomSQLiteQuery.acquire("SELECT * FROM FFPAccountEntity LIMIT 1", 0);
        // Handed to CoroutinesRoom.execute, which cancels it if the calling coroutine is cancelled
        // while the read is pending.
        final CancellationSignal _cancellationSignal =
                DBUtil.createCancellationSignal();
        // false selects Room's query dispatcher rather than the transaction dispatcher used by the
        // write methods, since this is a single read.
        return CoroutinesRoom.execute(
                database, false, _cancellationSignal,
                new Callable() {
                    @Override
                    public app.airport.FFPAccountEntity call() {
                        final RoomDatabase __db = database;
                        Cursor _cursor =
                                DBUtil.query(__db, _statement, false, null);
                        try {
                            // Column lookups and row mapping repeat observeAirports step for step.
                            // A change to columns or null handling in one reader must be copied to
                            // the other, or the Flow and this call would build different entities
                            // from the same row.
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfMemberId =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "member_id");
                            final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
                            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                            final int _cursorIndexOfFirstName =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "first_name");
                            final int _cursorIndexOfLastName =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "last_name");
                            final int _cursorIndexOfDateOfBirth =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "date_of_birth");
                            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                            final int _cursorIndexOfEmailAddress =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "email");
                            final int _cursorIndexOfPhoneNumber =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "phone_number");
                            final int _cursorIndexOfPhoneNumberType =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "phone_number_type");
                            final int _cursorIndexOfPhoneNumberCallingCode =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "phone_number_calling_code");
                            final int _cursorIndexOfMilesBalance =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "miles_balance");
                            final int _cursorIndexOfPointsBalance =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "points_balance");
                            final int _cursorIndexOfMilesExpirationDate =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "miles_expiration_date");
                            final int _cursorIndexOfExpiringMiles =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "expiring_miles");
                            final int _cursorIndexOfLoyaltyPointsExpirationDate =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "loyalty_points_expiration_date");
                            final int _cursorIndexOfExpiringLoyaltyPoints =
                                    CursorUtil.getColumnIndexOrThrow(
                                            _cursor,
                                            "expiring_loyalty_points");
                            final app.airport.FFPAccountEntity _result;
                            // Same empty-table rule: with no row the call returns null rather than
                            // throwing.
                            if (_cursor.moveToFirst()) {
                                final long _tmpId;
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                final java.lang.String _tmpMemberId =
                                        _cursor.getString(_cursorIndexOfMemberId);
                                final java.lang.String _tmpTier;
                                if (_cursor.isNull(_cursorIndexOfTier)) {
                                    _tmpTier = null;
                                } else {
                                    _tmpTier = _cursor.getString(_cursorIndexOfTier);
                                }
                                final java.lang.String _tmpTitle;
                                if (_cursor.isNull(_cursorIndexOfTitle)) {
                                    _tmpTitle = null;
                                } else {
                                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                                }
                                final java.lang.String _tmpFirstName;
                                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                                    _tmpFirstName = null;
                                } else {
                                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                                }
                                final java.lang.String _tmpLastName;
                                if (_cursor.isNull(_cursorIndexOfLastName)) {
                                    _tmpLastName = null;
                                } else {
                                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                                }
                                final java.lang.String _tmpDateOfBirth;
                                if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
                                    _tmpDateOfBirth = null;
                                } else {
                                    _tmpDateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
                                }
                                final java.lang.String _tmpGender;
                                if (_cursor.isNull(_cursorIndexOfGender)) {
                                    _tmpGender = null;
                                } else {
                                    _tmpGender = _cursor.getString(_cursorIndexOfGender);
                                }
                                final java.lang.String _tmpEmailAddress;
                                if (_cursor.isNull(_cursorIndexOfEmailAddress)) {
                                    _tmpEmailAddress = null;
                                } else {
                                    _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
                                }
                                final java.lang.String _tmpPhoneNumber;
                                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                                    _tmpPhoneNumber = null;
                                } else {
                                    _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                                }
                                final java.lang.String _tmpPhoneNumberType;
                                if (_cursor.isNull(_cursorIndexOfPhoneNumberType)) {
                                    _tmpPhoneNumberType = null;
                                } else {
                                    _tmpPhoneNumberType = _cursor.getString(_cursorIndexOfPhoneNumberType);
                                }
                                final java.lang.String _tmpPhoneNumberCallingCode;
                                if (_cursor.isNull(_cursorIndexOfPhoneNumberCallingCode)) {
                                    _tmpPhoneNumberCallingCode = null;
                                } else {
                                    _tmpPhoneNumberCallingCode = _cursor.getString(_cursorIndexOfPhoneNumberCallingCode);
                                }
                                final long _tmpMilesBalance;
                                _tmpMilesBalance = _cursor.getLong(_cursorIndexOfMilesBalance);
                                final long _tmpPointsBalance;
                                _tmpPointsBalance = _cursor.getLong(_cursorIndexOfPointsBalance);
                                final java.lang.String _tmp;
                                if (_cursor.isNull(_cursorIndexOfMilesExpirationDate)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfMilesExpirationDate);
                                }
                                final java.time.LocalDate _tmpMilesExpirationDate =
                                        FfpDaoImpl.this.converters.toLocalDate(_tmp);
                                final java.lang.Long _tmpExpiringMiles;
                                if (_cursor.isNull(_cursorIndexOfExpiringMiles)) {
                                    _tmpExpiringMiles = null;
                                } else {
                                    _tmpExpiringMiles = _cursor.getLong(_cursorIndexOfExpiringMiles);
                                }
                                final java.lang.String _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfLoyaltyPointsExpirationDate)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfLoyaltyPointsExpirationDate);
                                }
                                final java.time.LocalDate _tmpLoyaltyPointsExpirationDate =
                                        FfpDaoImpl.this.converters.toLocalDate(_tmp_1);
                                final java.lang.Long _tmpExpiringLoyaltyPoints;
                                if (_cursor.isNull(_cursorIndexOfExpiringLoyaltyPoints)) {
                                    _tmpExpiringLoyaltyPoints = null;
                                } else {
                                    _tmpExpiringLoyaltyPoints = _cursor.getLong(_cursorIndexOfExpiringLoyaltyPoints);
                                }
                                _result =
                                        new app.airport.FFPAccountEntity(
                                                _tmpId, _tmpMemberId, _tmpTier, _tmpTitle, _tmpFirstName,
                                                _tmpLastName, _tmpDateOfBirth, _tmpGender, _tmpEmailAddress,
                                                _tmpPhoneNumber, _tmpPhoneNumberType, _tmpPhoneNumberCallingCode,
                                                _tmpMilesBalance, _tmpPointsBalance, _tmpMilesExpirationDate,
                                                _tmpExpiringMiles, _tmpLoyaltyPointsExpirationDate,
                                                _tmpExpiringLoyaltyPoints);
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            // Released here because no later run will reuse this statement, unlike
                            // the Flow version.
                            _statement.release();
                        }
                    }
                }, $completion);
    }

    /**
     * Returns an empty list: this DAO builds its own TravelConverters instance in a field, so no
     * converter objects need to be supplied to it from outside.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
