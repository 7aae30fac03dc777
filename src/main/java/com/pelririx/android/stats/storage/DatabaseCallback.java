/*
 * Room open-helper delegate for version 4 of the stats database, tied to the StatsDatabase_Impl
 * that builds it. Room's RoomOpenHelper drives it: createAllTables and onCreate for a new file,
 * dropAllTables on destructive migration, onPreMigrate before migrations, onValidateSchema to
 * compare the Event, SubEvent and IapEvent tables on disk with the expected layouts, and onOpen
 * once the file is ready. The hooks reach the owner's shared callback list through static
 * accessors on StatsDatabase_Impl. onOpen stores the database on the owner before anything else
 * runs.
 */
package com.pelririx.android.stats.storage;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

public final class DatabaseCallback extends RoomOpenHelper.Delegate {
  /**
   * Database whose callback list, stored database handle and invalidation tracker these hooks read
   * and set.
   */
  public final StatsDatabase_Impl owner;

  public DatabaseCallback(StatsDatabase_Impl owner) {
    // Schema version 4 goes to Room; it has to move together with any change to the table
    // statements below and to the layouts in onValidateSchema.
    super(4);
    this.owner = owner;
  }

  @Override
  public final void createAllTables(SupportSQLiteDatabase _db) {
    // IF NOT EXISTS makes the statement harmless when the table is already there; optional_params
    // is the only nullable column in any table.
    _db.execSQL("CREATE TABLE IF NOT EXISTS `Event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_name` TEXT NOT NULL, `event_id` TEXT NOT NULL, `time` INTEGER NOT NULL, `cgid` TEXT NOT NULL, `optional_params` TEXT)");
    _db.execSQL("CREATE TABLE IF NOT EXISTS `SubEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_id` TEXT NOT NULL, `renew_count` INTEGER NOT NULL)");
    _db.execSQL("CREATE TABLE IF NOT EXISTS `IapEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_id` TEXT NOT NULL)");
    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // Stores the identity hash, the same string StatsDatabase_Impl.createOpenHelper passes to
    // RoomOpenHelper, so the two must stay equal; INSERT OR REPLACE keeps one row for the fixed
    // id.
    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '52c3345eec7052f0539c991a32e2abb5')");
  }

  @Override
  public final void dropAllTables(SupportSQLiteDatabase _db) {
    // Only the three data tables are dropped; room_master_table stays.
    _db.execSQL("DROP TABLE IF EXISTS `Event`");
    _db.execSQL("DROP TABLE IF EXISTS `SubEvent`");
    _db.execSQL("DROP TABLE IF EXISTS `IapEvent`");
    // Destructive-migration callbacks run after the drops, so they see a file without the data
    // tables; a null list skips them.
    final List<RoomDatabase.Callback> _callbacks = StatsDatabase_Impl.getDropCallbacks(this.owner);
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onDestructiveMigration(_db);
      }
    }
  }

  @Override
  public final void onCreate(SupportSQLiteDatabase _db) {
    // This hook only notifies callbacks; the tables are made in createAllTables.
    final List<RoomDatabase.Callback> _callbacks = StatsDatabase_Impl.getCreateCallbacks(this.owner);
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onCreate(_db);
      }
    }
  }

  @Override
  public final void onOpen(SupportSQLiteDatabase _db) {
    // The handle is stored before the invalidation tracker starts and before open callbacks run,
    // so both can already use it.
    StatsDatabase_Impl.setDatabase(this.owner, _db);
    StatsDatabase_Impl.initInvalidationTracker(this.owner, _db);
    final List<RoomDatabase.Callback> _callbacks = StatsDatabase_Impl.getOpenCallbacks(this.owner);
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onOpen(_db);
      }
    }
  }

  @Override
  public final void onPreMigrate(SupportSQLiteDatabase _db) {
    // Room's utility drops any FTS sync triggers before migrations run.
    DBUtil.dropFtsSyncTriggers(_db);
  }

  @Override
  public final void onPostMigrate(SupportSQLiteDatabase _db) {
  }

  @Override
  public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
    // Expected Event layout; each Column gives name, type, the not-null flag and the primary-key
    // position, where id is 1 and 0 means outside the key.
    final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(6);
    _columnsEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
    _columnsEvent.put("event_name", new TableInfo.Column("event_name", "TEXT", true, 0, null, 1));
    _columnsEvent.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 0, null, 1));
    _columnsEvent.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
    _columnsEvent.put("cgid", new TableInfo.Column("cgid", "TEXT", true, 0, null, 1));
    // false matches the nullable optional_params column in createAllTables.
    _columnsEvent.put("optional_params", new TableInfo.Column("optional_params", "TEXT", false, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoEvent = new TableInfo("Event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
    final TableInfo _existingEvent = TableInfo.read(_db, "Event");
    // Tables are checked in the order Event, SubEvent, IapEvent and the first mismatch returns at
    // once, so a broken Event hides any later mismatch; the message names the entity class and
    // prints both layouts.
    if (! _infoEvent.equals(_existingEvent)) {
      return new RoomOpenHelper.ValidationResult(false, "Event(com.pelririx.android.stats.events.Event).\n"
              + " Expected:\n" + _infoEvent + "\n"
              + " Found:\n" + _existingEvent);
    }
    final HashMap<String, TableInfo.Column> _columnsSubEvent = new HashMap<String, TableInfo.Column>(3);
    _columnsSubEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
    _columnsSubEvent.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 0, null, 1));
    _columnsSubEvent.put("renew_count", new TableInfo.Column("renew_count", "INTEGER", true, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysSubEvent = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesSubEvent = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoSubEvent = new TableInfo("SubEvent", _columnsSubEvent, _foreignKeysSubEvent, _indicesSubEvent);
    final TableInfo _existingSubEvent = TableInfo.read(_db, "SubEvent");
    if (! _infoSubEvent.equals(_existingSubEvent)) {
      return new RoomOpenHelper.ValidationResult(false, "SubEvent(com.pelririx.android.stats.events.SubEvent).\n"
              + " Expected:\n" + _infoSubEvent + "\n"
              + " Found:\n" + _existingSubEvent);
    }
    final HashMap<String, TableInfo.Column> _columnsIapEvent = new HashMap<String, TableInfo.Column>(2);
    _columnsIapEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
    _columnsIapEvent.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 0, null, 1));
    final HashSet<TableInfo.ForeignKey> _foreignKeysIapEvent = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesIapEvent = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoIapEvent = new TableInfo("IapEvent", _columnsIapEvent, _foreignKeysIapEvent, _indicesIapEvent);
    final TableInfo _existingIapEvent = TableInfo.read(_db, "IapEvent");
    if (! _infoIapEvent.equals(_existingIapEvent)) {
      return new RoomOpenHelper.ValidationResult(false, "IapEvent(com.pelririx.android.stats.events.IapEvent).\n"
              + " Expected:\n" + _infoIapEvent + "\n"
              + " Found:\n" + _existingIapEvent);
    }
    // Reached only when all three tables match.
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
