/*
 * Room database implementation for the Event, SubEvent and IapEvent tables. createOpenHelper wires
 * a DatabaseCallback into a RoomOpenHelper and builds the SQLite helper with the configuration's
 * factory; DatabaseCallback then calls the static accessors here to read the shared callback list,
 * store the opened database and start the invalidation tracker. Each DAO getter creates its
 * storage object lazily under this object's lock and reuses it afterwards. clearAllTables empties
 * the data tables in one transaction, then checkpoints the write-ahead log and vacuums.
 */
package com.pelririx.android.stats.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import storage.EventDao;
import storage.IapEventStorage;
import dao.IapEventDao;
import dao.PendingDao;
import dao.SubEventDao;
import storage.SubEventStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StatsDatabase_Impl extends StatsDatabase {
  /**
   * Cached DAOs stay null until their getter first runs; volatile lets the unlocked read in each
   * getter see a complete object.
   */
  public volatile SubEventStorage _subEventDao;

  public volatile IapEventStorage _iapEventDao;

  /**
   * Returned by pendingDao().
   */
  public volatile EventDao _pendingDao;

  /**
   * All three callback getters return the same mCallbacks list, so open, create and drop hooks
   * share one set of callbacks; the cast is unchecked.
   */
  public static List<RoomDatabase.Callback> getOpenCallbacks(StatsDatabase_Impl impl) {
    return (List<RoomDatabase.Callback>) impl.mCallbacks;
  }

  public static List<RoomDatabase.Callback> getCreateCallbacks(StatsDatabase_Impl impl) {
    return (List<RoomDatabase.Callback>) impl.mCallbacks;
  }

  public static List<RoomDatabase.Callback> getDropCallbacks(StatsDatabase_Impl impl) {
    return (List<RoomDatabase.Callback>) impl.mCallbacks;
  }

  public static void initInvalidationTracker(StatsDatabase_Impl impl, SupportSQLiteDatabase _db) {
    impl.internalInitInvalidationTracker(_db);
  }

  /**
   * Called from DatabaseCallback.onOpen before the tracker is initialised.
   */
  public static void setDatabase(StatsDatabase_Impl impl, SupportSQLiteDatabase _db) {
    impl.mDatabase = _db;
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The first hash must equal the identity hash that DatabaseCallback.createAllTables writes;
    // the second fills Room's legacy-hash argument.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new DatabaseCallback(this), "52c3345eec7052f0539c991a32e2abb5", "da67ad7539ab0d638e74781a7909c32c");
    // The helper uses the configured file name and sends open, create and upgrade events to the
    // RoomOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views; the tracker watches only the three data tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Event","SubEvent","IapEvent");
  }

  @Override
  public final void clearAllTables() {
    // Room rejects this call on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Event`");
      _db.execSQL("DELETE FROM `SubEvent`");
      _db.execSQL("DELETE FROM `IapEvent`");
      // Without this mark, endTransaction rolls the deletes back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs whether or not the deletes committed; the checkpoint query's cursor is closed at
      // once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call is nested in an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<java.lang.Class<?>>> getRequiredTypeConverters() {
    // Each DAO interface maps to an empty list, so no type converters are required.
    final HashMap<Class<?>, List<java.lang.Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<java.lang.Class<?>>>();
    _typeConvertersMap.put(PendingDao.class, Collections.<java.lang.Class<?>>emptyList());
    _typeConvertersMap.put(SubEventDao.class, Collections.<java.lang.Class<?>>emptyList());
    _typeConvertersMap.put(IapEventDao.class, Collections.<java.lang.Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared.
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List getAutoMigrations(final Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList();
    return _autoMigrations;
  }

  @Override
  public final SubEventDao subEventDao() {
    // Double-checked lazy creation. The volatile field lets the unlocked read return only a fully
    // built DAO.
    if (_subEventDao != null) {
      return _subEventDao;
    } else {
      synchronized(this) {
        if(_subEventDao == null) {
          // The storage object gets this database as its handle.
          _subEventDao = new SubEventStorage(this);
        }
        return _subEventDao;
      }
    }
  }

  @Override
  public final IapEventDao iapEventDao() {
    // Same pattern as subEventDao.
    if (_iapEventDao != null) {
      return _iapEventDao;
    } else {
      synchronized(this) {
        if(_iapEventDao == null) {
          _iapEventDao = new IapEventStorage(this);
        }
        return _iapEventDao;
      }
    }
  }

  @Override
  public final PendingDao pendingDao() {
    // Same pattern as subEventDao.
    if (_pendingDao != null) {
      return _pendingDao;
    } else {
      synchronized(this) {
        if(_pendingDao == null) {
          _pendingDao = new EventDao(this);
        }
        return _pendingDao;
      }
    }
  }
}
