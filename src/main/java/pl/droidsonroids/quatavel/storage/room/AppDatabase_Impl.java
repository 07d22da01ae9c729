/*
 * Backs AppDatabase with a SQLite store of seven tables: AirportEntity, AirportNameEntity,
 * FFPAccountEntity, FFPRelationshipEntity, BookedFlightEntity, TicketEntity and TripEntity.
 * createOpenHelper wires a RoomOpenHelper delegate. Its createAllTables, dropAllTables and
 * onValidateSchema define and check the schema, and onOpen stores the open database and starts the
 * invalidation tracker built from createInvalidationTracker's table list. Each of the five DAO
 * accessors lazily builds one implementation, hands it this database, and caches it in a volatile
 * field for later calls. clearAllTables empties every table in one transaction, and the
 * type-converter and auto-migration methods report what this database requires.
 */
package pl.droidsonroids.quatavel.storage.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.flight.dao.AirportDaoImpl;
import app.flight.dao.AirportQueryDao;
import app.flight.dao.AirportsDao;
import app.flight.dao.BookedFlightDao;
import app.flight.dao.BookedFlightDaoImpl;
import app.flight.dao.FfpDaoImpl;
import app.flight.dao.TicketDao;
import app.flight.dao.TicketDaoImpl;
import app.flight.dao.TripDao;
import app.flight.dao.TripDaoImpl;

/**
 * Implements the RoomDatabase hooks for AppDatabase. The same seven table names appear in the
 * tracker, clearAllTables, createAllTables, dropAllTables and onValidateSchema, so adding or
 * renaming a table means changing each of those places consistently.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Holds the AirportsDao once airportDao has built it. It is written at most once under the lock.
  // It is volatile so that the unlocked read on the fast path sees a fully constructed instance
  // published by another thread.
  private volatile AirportsDao _airportDao;

  // Holds the BookedFlightDao that currencyDao returns, with the same lazy, lock-guarded
  // publication as the other DAO fields.
  private volatile BookedFlightDao _currencyDao;

  // Holds the AirportQueryDao that paymentDao returns. The instance is an FfpDaoImpl.
  private volatile AirportQueryDao _paymentDao;

  // Holds the TicketDao that passengerDao returns.
  private volatile TicketDao _passengerDao;

  // Holds the TripDao that bannerDao returns.
  private volatile TripDao _bannerDao;

  @Override
  public AirportsDao airportDao() {
    // Fast path: once the field is set, callers get the cached instance without taking the lock.
    if (_airportDao != null) {
      return _airportDao;
    } else {
      // All five accessors lock on this database object. First-time creations therefore wait on
      // each other, but only until each field is filled.
      synchronized(this) {
        // Checks again under the lock, because another thread may have created the DAO between the
        // outer check and acquiring the lock. Without this, two instances could be built and
        // callers could hold different ones.
        if(_airportDao == null) {
          // The DAO receives this database, so its queries run through the same open helper and
          // invalidation tracker.
          _airportDao = new AirportDaoImpl(this);
        }
        return _airportDao;
      }
    }
  }

  @Override
  public BookedFlightDao currencyDao() {
    if (_currencyDao != null) {
      return _currencyDao;
    } else {
      // Same double-checked creation as airportDao, here building a BookedFlightDaoImpl.
      synchronized(this) {
        if(_currencyDao == null) {
          _currencyDao = new BookedFlightDaoImpl(this);
        }
        return _currencyDao;
      }
    }
  }

  @Override
  public AirportQueryDao paymentDao() {
    if (_paymentDao != null) {
      return _paymentDao;
    } else {
      // Same double-checked creation, building an FfpDaoImpl for the AirportQueryDao slot.
      synchronized(this) {
        if(_paymentDao == null) {
          _paymentDao = new FfpDaoImpl(this);
        }
        return _paymentDao;
      }
    }
  }

  @Override
  public TicketDao passengerDao() {
    if (_passengerDao != null) {
      return _passengerDao;
    } else {
      // Same double-checked creation, building a TicketDaoImpl.
      synchronized(this) {
        if(_passengerDao == null) {
          _passengerDao = new TicketDaoImpl(this);
        }
        return _passengerDao;
      }
    }
  }

  @Override
  public TripDao bannerDao() {
    if (_bannerDao != null) {
      return _bannerDao;
    } else {
      // Same double-checked creation, building a TripDaoImpl.
      synchronized(this) {
        if(_bannerDao == null) {
          _bannerDao = new TripDaoImpl(this);
        }
        return _bannerDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The map is empty because no table has a shadow table, so the tracker watches the listed
    // tables directly.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No database views are declared, so no view depends on any table.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE TABLE names exactly. A table left out here would not raise
    // change notifications to observers of queries on it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AirportEntity","AirportNameEntity","FFPAccountEntity","FFPRelationshipEntity","BookedFlightEntity","TicketEntity","TripEntity");
  }

  @Override
  public void clearAllTables() {
    // Precondition: RoomDatabase rejects this call on the main thread unless main-thread queries
    // are allowed.
    super.assertNotMainThread();
    // The writable database is obtained before the try. If opening fails, the finally block with
    // its checkpoint and VACUUM is never reached.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes run in one transaction, so either every table is emptied or, on a
      // failure, none is.
      super.beginTransaction();
      // No table declares a foreign key: the CREATE statements have no REFERENCES and every
      // foreign-key set in onValidateSchema is empty. The delete order therefore has no effect on
      // the result.
      _db.execSQL("DELETE FROM `AirportEntity`");
      _db.execSQL("DELETE FROM `AirportNameEntity`");
      _db.execSQL("DELETE FROM `FFPAccountEntity`");
      _db.execSQL("DELETE FROM `FFPRelationshipEntity`");
      _db.execSQL("DELETE FROM `BookedFlightEntity`");
      _db.execSQL("DELETE FROM `TicketEntity`");
      _db.execSQL("DELETE FROM `TripEntity`");
      // Reached only if every DELETE succeeded. If one throws, endTransaction rolls the whole
      // batch back and the exception propagates after the finally block.
      super.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction never stays open.
      super.endTransaction();
      // A full WAL checkpoint writes the logged changes back into the main database file. The
      // returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When this call is nested in a caller's outer
      // transaction, inTransaction stays true after the inner end, and VACUUM is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the space freed by the deletes is given back.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The Delegate's int is the schema version RoomOpenHelper works with. The two strings after
    // the delegate are identity hashes, and the first matches the value createAllTables writes
    // into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is assigned by AUTOINCREMENT. latitude and longitude are the only nullable columns in
        // this table, and onValidateSchema expects exactly that nullability.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AirportEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `iata_code` TEXT NOT NULL, `country_code` TEXT NOT NULL, `currency` TEXT NOT NULL, `time_zone` TEXT NOT NULL, `apis_required` INTEGER NOT NULL, `insurance_enabled` INTEGER NOT NULL, `cars_enabled` INTEGER NOT NULL, `latitude` REAL, `longitude` REAL)");
        // Unique on iata_code alone, so a second AirportEntity row with the same code violates the
        // index. How the conflict is resolved is up to the DAO's insert.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AirportEntity_iata_code` ON `AirportEntity` (`iata_code`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AirportNameEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `iata_code` TEXT NOT NULL, `language_code` TEXT NOT NULL, `name` TEXT NOT NULL, `city` TEXT, `image_url` TEXT, `searchable` INTEGER)");
        // Unique on the pair, so one code may have several languages. For example, rows (ABC, en)
        // and (ABC, pl) coexist, but a second (ABC, en) is rejected.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AirportNameEntity_iata_code_language_code` ON `AirportNameEntity` (`iata_code`, `language_code`)");
        // Plain indexes on name and searchable speed up lookups filtered or sorted by those
        // columns and allow duplicates.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_AirportNameEntity_name` ON `AirportNameEntity` (`name`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_AirportNameEntity_searchable` ON `AirportNameEntity` (`searchable`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FFPAccountEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `member_id` TEXT NOT NULL, `tier` TEXT, `title` TEXT, `first_name` TEXT, `last_name` TEXT, `date_of_birth` TEXT, `gender` TEXT, `email` TEXT, `phone_number` TEXT, `phone_number_type` TEXT, `phone_number_calling_code` TEXT, `miles_balance` INTEGER NOT NULL, `points_balance` INTEGER NOT NULL, `miles_expiration_date` TEXT, `expiring_miles` INTEGER, `loyalty_points_expiration_date` TEXT, `expiring_loyalty_points` INTEGER)");
        // Allows at most one account row per member_id.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_FFPAccountEntity_member_id` ON `FFPAccountEntity` (`member_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FFPRelationshipEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `member_id` TEXT NOT NULL, `title` TEXT, `first_name` TEXT, `last_name` TEXT, `date_of_birth` TEXT, `pax_type` TEXT, `gender` TEXT)");
        // FFPRelationshipEntity is also limited to one row per member_id, independent of
        // FFPAccountEntity since no foreign key links them.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_FFPRelationshipEntity_member_id` ON `FFPRelationshipEntity` (`member_id`)");
        // id is declared last here, unlike the other tables. Validation matches columns by name,
        // so column position in the CREATE statement is not compared.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BookedFlightEntity` (`departure_timestamp` INTEGER NOT NULL, `departure_time_zone` TEXT NOT NULL, `departure_time` TEXT NOT NULL, `arrival_time` TEXT NOT NULL, `departure_date` TEXT NOT NULL, `arrival_day_offset` INTEGER NOT NULL, `origin` TEXT NOT NULL, `destination` TEXT NOT NULL, `stop_count` INTEGER NOT NULL, `is_direct` INTEGER NOT NULL, `duration_hours` INTEGER NOT NULL, `duration_minutes` INTEGER NOT NULL, `pnr` TEXT NOT NULL, `flight_number` TEXT NOT NULL, `marketing_carrier` TEXT NOT NULL, `last_name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TicketEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `arrival_time` TEXT NOT NULL, `departure_time` TEXT NOT NULL, `boarding_time` TEXT NOT NULL, `time_before_check_in` TEXT NOT NULL, `origin_airport_iata_code` TEXT NOT NULL, `origin_airport_name` TEXT NOT NULL, `destination_airport_iata_code` TEXT NOT NULL, `destination_airport_name` TEXT NOT NULL, `duration` INTEGER NOT NULL, `flight_number` TEXT NOT NULL, `departure_terminal` TEXT, `gate` TEXT, `marketing_carrier` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `seat` TEXT NOT NULL, `is_infant` INTEGER NOT NULL, `boarding_pass_data` TEXT NOT NULL)");
        // The key is the triple (segment_id, leg_id, pnr) with no AUTOINCREMENT. Callers must
        // supply all three values, and a repeated triple collides with the existing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TripEntity` (`segment_id` INTEGER NOT NULL, `leg_id` INTEGER NOT NULL, `pnr` TEXT NOT NULL, `destination` TEXT NOT NULL, `origin` TEXT NOT NULL, `arrival_time` TEXT NOT NULL, `departure_time` TEXT NOT NULL, PRIMARY KEY(`segment_id`, `leg_id`, `pnr`))");
        // pnr is the last column of the composite key, so the key's index cannot serve lookups by
        // pnr alone. This separate index covers those.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TripEntity_pnr` ON `TripEntity` (`pnr`)");
        // Room's bookkeeping table holds a single row with the identity hash that RoomOpenHelper
        // compares on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the single row, so recreating tables after a destructive
        // migration leaves exactly one current hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'accbe6ccca29eb3c6d24bfeeade43ffb')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the seven data tables but not room_master_table. createAllTables refills that
        // table's row with INSERT OR REPLACE afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `AirportEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `AirportNameEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `FFPAccountEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `FFPRelationshipEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `BookedFlightEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `TicketEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `TripEntity`");
        // mCallbacks is null when no callbacks were registered. Each registered callback is told
        // about the destructive migration after all drops have run.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Forwards creation of a new database to each registered callback in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before anything else, so the tracker setup and the callbacks below
        // work against this open database.
        mDatabase = _db;
        // Sets up change tracking for the tables listed in createInvalidationTracker. It runs
        // before user callbacks, so tracking is in place when they run.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Does nothing after migrations run.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table follows the same steps. The expected columns, foreign keys and indexes are
        // built, the live table is read with TableInfo.read, and the two are compared. The first
        // mismatch returns a failure immediately. Map capacities equal the column counts, 10 here.
        final HashMap<String, TableInfo.Column> _columnsAirportEntity = new HashMap<String, TableInfo.Column>(10);
        // The arguments are name, declared type, NOT NULL flag, position in the primary key (1 for
        // the first key column, 0 when not a key column), and default value (none).
        _columnsAirportEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportEntity.put("iata_code", new TableInfo.Column("iata_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportEntity.put("country_code", new TableInfo.Column("country_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportEntity.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportEntity.put("time_zone", new TableInfo.Column("time_zone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportEntity.put("apis_required", new TableInfo.Column("apis_required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportEntity.put("insurance_enabled", new TableInfo.Column("insurance_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportEntity.put("cars_enabled", new TableInfo.Column("cars_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false because latitude is a nullable REAL. If a device's table declared
        // latitude NOT NULL, the comparison below would fail and report both definitions.
        _columnsAirportEntity.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportEntity.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAirportEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAirportEntity = new HashSet<TableInfo.Index>(1);
        // true marks the index as unique. Each indexed column carries one ordering entry, all ASC.
        _indicesAirportEntity.add(new TableInfo.Index("index_AirportEntity_iata_code", true, Arrays.asList("iata_code"), Arrays.asList("ASC")));
        final TableInfo _infoAirportEntity = new TableInfo("AirportEntity", _columnsAirportEntity, _foreignKeysAirportEntity, _indicesAirportEntity);
        final TableInfo _existingAirportEntity = TableInfo.read(_db, "AirportEntity");
        // On a mismatch the remaining tables are not checked. Only the first differing table
        // appears in the result.
        if (! _infoAirportEntity.equals(_existingAirportEntity)) {
          // The message prints the expected and found table definitions, which is the quickest way
          // to see which column or index differs.
          return new RoomOpenHelper.ValidationResult(false, "AirportEntity(pl.droidsonroids.quatavel.storage.room.AirportEntity).\n"
                  + " Expected:\n" + _infoAirportEntity + "\n"
                  + " Found:\n" + _existingAirportEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsAirportNameEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsAirportNameEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportNameEntity.put("iata_code", new TableInfo.Column("iata_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportNameEntity.put("language_code", new TableInfo.Column("language_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportNameEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportNameEntity.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportNameEntity.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirportNameEntity.put("searchable", new TableInfo.Column("searchable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAirportNameEntity = new HashSet<TableInfo.ForeignKey>(0);
        // Three indexes are expected: the unique pair and two plain single-column ones, matching
        // createAllTables.
        final HashSet<TableInfo.Index> _indicesAirportNameEntity = new HashSet<TableInfo.Index>(3);
        // The two-column unique index needs one ASC entry per column, in the same order as the
        // column list.
        _indicesAirportNameEntity.add(new TableInfo.Index("index_AirportNameEntity_iata_code_language_code", true, Arrays.asList("iata_code", "language_code"), Arrays.asList("ASC", "ASC")));
        _indicesAirportNameEntity.add(new TableInfo.Index("index_AirportNameEntity_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
        _indicesAirportNameEntity.add(new TableInfo.Index("index_AirportNameEntity_searchable", false, Arrays.asList("searchable"), Arrays.asList("ASC")));
        final TableInfo _infoAirportNameEntity = new TableInfo("AirportNameEntity", _columnsAirportNameEntity, _foreignKeysAirportNameEntity, _indicesAirportNameEntity);
        final TableInfo _existingAirportNameEntity = TableInfo.read(_db, "AirportNameEntity");
        if (! _infoAirportNameEntity.equals(_existingAirportNameEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AirportNameEntity(pl.droidsonroids.quatavel.storage.room.AirportNameEntity).\n"
                  + " Expected:\n" + _infoAirportNameEntity + "\n"
                  + " Found:\n" + _existingAirportNameEntity);
        }
        // FFPAccountEntity has 18 columns. Only id, member_id, miles_balance and points_balance
        // are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsFFPAccountEntity = new HashMap<String, TableInfo.Column>(18);
        _columnsFFPAccountEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFFPAccountEntity.put("member_id", new TableInfo.Column("member_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFFPAccountEntity.put("tier", new TableInfo.Column("tier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFFPAccountEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFFPAccountEntity.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFFPAccountEntity.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFFPAccountEntity.put("date_of_birth", new TableInfo.Column("date_of_birth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFFPAccountEntity.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFFPAccountEntity.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFFPAccountEntity.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFFPAccountEntity.put("phone_number_type", new TableInfo.Column("phone_number_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFFPAccountEntity.put("phone_number_calling_code", new TableInfo.Column("phone_number_calling_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFFPAccountEntity.put("miles_balance", new TableInfo.Column("miles_balance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFFPAccountEntity.put("points_balance", new TableInfo.Column("points_balance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFFPAccountEntity.put("miles_expiration_date", new TableInfo.Column("miles_expiration_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFFPAccountEntity.put("expiring_miles", new TableInfo.Column("expiring_miles", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFFPAccountEntity.put("loyalty_points_expiration_date", new TableInfo.Column("loyalty_points_expiration_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFFPAccountEntity.put("expiring_loyalty_points", new TableInfo.Column("expiring_loyalty_points", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFFPAccountEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFFPAccountEntity = new HashSet<TableInfo.Index>(1);
        _indicesFFPAccountEntity.add(new TableInfo.Index("index_FFPAccountEntity_member_id", true, Arrays.asList("member_id"), Arrays.asList("ASC")));
        final TableInfo _infoFFPAccountEntity = new TableInfo("FFPAccountEntity", _columnsFFPAccountEntity, _foreignKeysFFPAccountEntity, _indicesFFPAccountEntity);
        final TableInfo _existingFFPAccountEntity = TableInfo.read(_db, "FFPAccountEntity");
        if (! _infoFFPAccountEntity.equals(_existingFFPAccountEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FFPAccountEntity(pl.droidsonroids.quatavel.storage.room.FFPAccountEntity).\n"
                  + " Expected:\n" + _infoFFPAccountEntity + "\n"
                  + " Found:\n" + _existingFFPAccountEntity);
        }
        // FFPRelationshipEntity has 8 columns. Only id and member_id are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsFFPRelationshipEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsFFPRelationshipEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFFPRelationshipEntity.put("member_id", new TableInfo.Column("member_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFFPRelationshipEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFFPRelationshipEntity.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFFPRelationshipEntity.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFFPRelationshipEntity.put("date_of_birth", new TableInfo.Column("date_of_birth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFFPRelationshipEntity.put("pax_type", new TableInfo.Column("pax_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFFPRelationshipEntity.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFFPRelationshipEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFFPRelationshipEntity = new HashSet<TableInfo.Index>(1);
        _indicesFFPRelationshipEntity.add(new TableInfo.Index("index_FFPRelationshipEntity_member_id", true, Arrays.asList("member_id"), Arrays.asList("ASC")));
        final TableInfo _infoFFPRelationshipEntity = new TableInfo("FFPRelationshipEntity", _columnsFFPRelationshipEntity, _foreignKeysFFPRelationshipEntity, _indicesFFPRelationshipEntity);
        final TableInfo _existingFFPRelationshipEntity = TableInfo.read(_db, "FFPRelationshipEntity");
        if (! _infoFFPRelationshipEntity.equals(_existingFFPRelationshipEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FFPRelationshipEntity(pl.droidsonroids.quatavel.storage.room.FFPRelationshipEntity).\n"
                  + " Expected:\n" + _infoFFPRelationshipEntity + "\n"
                  + " Found:\n" + _existingFFPRelationshipEntity);
        }
        // BookedFlightEntity has 17 columns, all NOT NULL, and no indexes or foreign keys.
        final HashMap<String, TableInfo.Column> _columnsBookedFlightEntity = new HashMap<String, TableInfo.Column>(17);
        _columnsBookedFlightEntity.put("departure_timestamp", new TableInfo.Column("departure_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookedFlightEntity.put("departure_time_zone", new TableInfo.Column("departure_time_zone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookedFlightEntity.put("departure_time", new TableInfo.Column("departure_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookedFlightEntity.put("arrival_time", new TableInfo.Column("arrival_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookedFlightEntity.put("departure_date", new TableInfo.Column("departure_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookedFlightEntity.put("arrival_day_offset", new TableInfo.Column("arrival_day_offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookedFlightEntity.put("origin", new TableInfo.Column("origin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookedFlightEntity.put("destination", new TableInfo.Column("destination", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookedFlightEntity.put("stop_count", new TableInfo.Column("stop_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookedFlightEntity.put("is_direct", new TableInfo.Column("is_direct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookedFlightEntity.put("duration_hours", new TableInfo.Column("duration_hours", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookedFlightEntity.put("duration_minutes", new TableInfo.Column("duration_minutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookedFlightEntity.put("pnr", new TableInfo.Column("pnr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookedFlightEntity.put("flight_number", new TableInfo.Column("flight_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookedFlightEntity.put("marketing_carrier", new TableInfo.Column("marketing_carrier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookedFlightEntity.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 1 marks id as the sole primary-key column, even though it is declared last.
        _columnsBookedFlightEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookedFlightEntity = new HashSet<TableInfo.ForeignKey>(0);
        // An empty index set means any index added to the live table would also fail validation.
        final HashSet<TableInfo.Index> _indicesBookedFlightEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookedFlightEntity = new TableInfo("BookedFlightEntity", _columnsBookedFlightEntity, _foreignKeysBookedFlightEntity, _indicesBookedFlightEntity);
        final TableInfo _existingBookedFlightEntity = TableInfo.read(_db, "BookedFlightEntity");
        if (! _infoBookedFlightEntity.equals(_existingBookedFlightEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BookedFlightEntity(pl.droidsonroids.quatavel.storage.room.BookedFlightEntity).\n"
                  + " Expected:\n" + _infoBookedFlightEntity + "\n"
                  + " Found:\n" + _existingBookedFlightEntity);
        }
        // TicketEntity has 19 columns. departure_terminal and gate are the only nullable ones.
        final HashMap<String, TableInfo.Column> _columnsTicketEntity = new HashMap<String, TableInfo.Column>(19);
        _columnsTicketEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("arrival_time", new TableInfo.Column("arrival_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("departure_time", new TableInfo.Column("departure_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("boarding_time", new TableInfo.Column("boarding_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("time_before_check_in", new TableInfo.Column("time_before_check_in", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("origin_airport_iata_code", new TableInfo.Column("origin_airport_iata_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("origin_airport_name", new TableInfo.Column("origin_airport_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("destination_airport_iata_code", new TableInfo.Column("destination_airport_iata_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("destination_airport_name", new TableInfo.Column("destination_airport_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("flight_number", new TableInfo.Column("flight_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("departure_terminal", new TableInfo.Column("departure_terminal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("gate", new TableInfo.Column("gate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("marketing_carrier", new TableInfo.Column("marketing_carrier", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("seat", new TableInfo.Column("seat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("is_infant", new TableInfo.Column("is_infant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTicketEntity.put("boarding_pass_data", new TableInfo.Column("boarding_pass_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicketEntity = new HashSet<TableInfo.ForeignKey>(0);
        // TicketEntity expects no indexes.
        final HashSet<TableInfo.Index> _indicesTicketEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTicketEntity = new TableInfo("TicketEntity", _columnsTicketEntity, _foreignKeysTicketEntity, _indicesTicketEntity);
        final TableInfo _existingTicketEntity = TableInfo.read(_db, "TicketEntity");
        if (! _infoTicketEntity.equals(_existingTicketEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TicketEntity(pl.droidsonroids.quatavel.storage.room.TicketEntity).\n"
                  + " Expected:\n" + _infoTicketEntity + "\n"
                  + " Found:\n" + _existingTicketEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsTripEntity = new HashMap<String, TableInfo.Column>(7);
        // Key positions 1, 2 and 3 must follow the order in PRIMARY KEY(segment_id, leg_id, pnr).
        // Swapping two positions would make validation fail against a correctly created table.
        _columnsTripEntity.put("segment_id", new TableInfo.Column("segment_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripEntity.put("leg_id", new TableInfo.Column("leg_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripEntity.put("pnr", new TableInfo.Column("pnr", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripEntity.put("destination", new TableInfo.Column("destination", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripEntity.put("origin", new TableInfo.Column("origin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripEntity.put("arrival_time", new TableInfo.Column("arrival_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripEntity.put("departure_time", new TableInfo.Column("departure_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTripEntity = new HashSet<TableInfo.Index>(1);
        // Non-unique index on pnr, matching index_TripEntity_pnr in createAllTables.
        _indicesTripEntity.add(new TableInfo.Index("index_TripEntity_pnr", false, Arrays.asList("pnr"), Arrays.asList("ASC")));
        final TableInfo _infoTripEntity = new TableInfo("TripEntity", _columnsTripEntity, _foreignKeysTripEntity, _indicesTripEntity);
        final TableInfo _existingTripEntity = TableInfo.read(_db, "TripEntity");
        if (! _infoTripEntity.equals(_existingTripEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TripEntity(pl.droidsonroids.quatavel.storage.room.TripEntity).\n"
                  + " Expected:\n" + _infoTripEntity + "\n"
                  + " Found:\n" + _existingTripEntity);
        }
        // Reached only when all seven tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "accbe6ccca29eb3c6d24bfeeade43ffb", "20f121e80dab9bae6b6fa9b6c8cd2a4a");
    // Builds the helper configuration from the Room configuration's context and name. The
    // RoomOpenHelper above is the callback that creates, migrates, validates and opens the
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory from the Room configuration chooses the SQLite helper implementation. The
    // database is not opened here; the delegate's hooks run when the helper first opens it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    // No auto-migrations are defined, so the supplied specs are ignored and an empty list is
    // returned.
    return new ArrayList<>();
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required.
    return new HashSet<>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports needing, so
    // RoomDatabase can match them against the type converters supplied in its configuration.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The requirement for each DAO is whatever the implementation's static method returns.
    // Changing a DAO's converters means changing that method, not this map.
    _typeConvertersMap.put(AirportsDao.class, AirportDaoImpl.emptyList());
    _typeConvertersMap.put(AirportQueryDao.class, FfpDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BookedFlightDao.class, BookedFlightDaoImpl.emptyList());
    _typeConvertersMap.put(TicketDao.class, TicketDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TripDao.class, TripDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
