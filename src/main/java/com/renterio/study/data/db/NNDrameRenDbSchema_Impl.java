/*
 * Declares a three-table SQLite schema at version 1 and gives the base database class its open
 * helper, change tracker, table clearing and DAO. createOpenHelper wraps a delegate in a
 * RoomOpenHelper. The helper creates the tables on first open, checks them against the expected
 * columns and indexes on later opens, and passes lifecycle events to any registered callbacks. The
 * table names origin_dot_info, group_dot_info and connect_record appear in the tracker, the
 * CREATE, DROP and DELETE statements and the validation code, so adding or renaming a table means
 * changing every one of those places. penDao builds one DAO lazily and shares it through a
 * volatile field.
 */
package com.renterio.study.data.db;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.local.pen.dao.DotDao_Impl;
import app.data.dao.DrameRenDao;

/**
 * Room implementation of NNDrameRenDbSchema at schema version 1, with three tables:
 * origin_dot_info, group_dot_info and connect_record.
 */
public final class NNDrameRenDbSchema_Impl extends NNDrameRenDbSchema {

  /**
   * Null until the first penDao call, then holds the one shared DAO. It is volatile so a value
   * written inside penDao's synchronized block is visible to threads that read it on the
   * unsynchronized fast path.
   */
  public volatile DrameRenDao dao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views. Only writes to
    // the three named tables reach observers.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "origin_dot_info", "group_dot_info", "connect_record");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 1. The first hash passed below is the identity hash
    // and must equal the one written into room_master_table by createAllTables; the second is the
    // legacy hash RoomOpenHelper also accepts.
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes repeat runs harmless. Every column here is NOT NULL, and the TEXT
        // primaryKey is the only key column, so every insert must supply a string key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `origin_dot_info` (`primaryKey` TEXT NOT NULL, `pageUniqueId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `counter` INTEGER NOT NULL, `force` INTEGER NOT NULL, `angle` INTEGER NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL, `drawX` REAL NOT NULL, `drawY` REAL NOT NULL, `type` INTEGER NOT NULL, `userId` TEXT NOT NULL, `appTs` INTEGER NOT NULL, `hasEnterGroupTable` INTEGER NOT NULL, PRIMARY KEY(`primaryKey`))");
        // This non-unique composite index serves lookups on sectionId, bookId and pageId in that
        // order. A query that filters on bookId alone cannot use it as a prefix.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_origin_dot_info_sectionId_bookId_pageId` ON `origin_dot_info` (`sectionId`, `bookId`, `pageId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_origin_dot_info_pageUniqueId` ON `origin_dot_info` (`pageUniqueId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_origin_dot_info_appTs` ON `origin_dot_info` (`appTs`)");
        // hash is the only nullable column in any of the three tables. Its onValidateSchema entry
        // says notNull false to match.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group_dot_info` (`primaryKey` TEXT NOT NULL, `pageUniqueId` TEXT NOT NULL, `hash` TEXT, `bookId` INTEGER NOT NULL, `userId` TEXT NOT NULL, `pageId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `points` TEXT NOT NULL, PRIMARY KEY(`primaryKey`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_group_dot_info_sectionId_bookId_pageId` ON `group_dot_info` (`sectionId`, `bookId`, `pageId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_group_dot_info_pageUniqueId` ON `group_dot_info` (`pageUniqueId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `connect_record` (`primaryKey` TEXT NOT NULL, `userId` TEXT NOT NULL, `penMacAddress` TEXT NOT NULL, `disConnectByUser` INTEGER NOT NULL, PRIMARY KEY(`primaryKey`))");
        // room_master_table holds one row with a fixed id. INSERT OR REPLACE keeps it at exactly
        // one row if this runs again, and a later open compares the stored identity_hash with the
        // helper's hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '18663c3af710db0d06b9ba7699696a33')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped; room_master_table stays. The callbacks are
        // told about the destructive migration only after all drops have run.
        _db.execSQL("DROP TABLE IF EXISTS `origin_dot_info`");
        _db.execSQL("DROP TABLE IF EXISTS `group_dot_info`");
        _db.execSQL("DROP TABLE IF EXISTS `connect_record`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection must be stored, and the invalidation tracker set up on it, before user
        // onOpen callbacks run, so that code in those callbacks sees a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS content-sync triggers before migrations change tables. With no FTS
        // tables here this finds nothing to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes name, affinity, notNull, primary-key position (1 for the first key
        // column, 0 for none), default value and a source flag. All 18 entries must match the
        // CREATE TABLE statement, or every open fails validation.
        final HashMap<String, TableInfo.Column> _columnsOriginDotInfo = new HashMap<String, TableInfo.Column>(18);
        _columnsOriginDotInfo.put("primaryKey", new TableInfo.Column("primaryKey", "TEXT", true, 1, null, 1));
        _columnsOriginDotInfo.put("pageUniqueId", new TableInfo.Column("pageUniqueId", "TEXT", true, 0, null, 1));
        _columnsOriginDotInfo.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsOriginDotInfo.put("sectionId", new TableInfo.Column("sectionId", "INTEGER", true, 0, null, 1));
        _columnsOriginDotInfo.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 0, null, 1));
        _columnsOriginDotInfo.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, 1));
        _columnsOriginDotInfo.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 0, null, 1));
        _columnsOriginDotInfo.put("counter", new TableInfo.Column("counter", "INTEGER", true, 0, null, 1));
        _columnsOriginDotInfo.put("force", new TableInfo.Column("force", "INTEGER", true, 0, null, 1));
        _columnsOriginDotInfo.put("angle", new TableInfo.Column("angle", "INTEGER", true, 0, null, 1));
        _columnsOriginDotInfo.put("x", new TableInfo.Column("x", "REAL", true, 0, null, 1));
        _columnsOriginDotInfo.put("y", new TableInfo.Column("y", "REAL", true, 0, null, 1));
        _columnsOriginDotInfo.put("drawX", new TableInfo.Column("drawX", "REAL", true, 0, null, 1));
        _columnsOriginDotInfo.put("drawY", new TableInfo.Column("drawY", "REAL", true, 0, null, 1));
        _columnsOriginDotInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsOriginDotInfo.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        _columnsOriginDotInfo.put("appTs", new TableInfo.Column("appTs", "INTEGER", true, 0, null, 1));
        _columnsOriginDotInfo.put("hasEnterGroupTable", new TableInfo.Column("hasEnterGroupTable", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOriginDotInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOriginDotInfo = new HashSet<TableInfo.Index>(3);
        _indicesOriginDotInfo.add(new TableInfo.Index("index_origin_dot_info_sectionId_bookId_pageId", false, Arrays.asList("sectionId", "bookId", "pageId")));
        _indicesOriginDotInfo.add(new TableInfo.Index("index_origin_dot_info_pageUniqueId", false, Arrays.asList("pageUniqueId")));
        _indicesOriginDotInfo.add(new TableInfo.Index("index_origin_dot_info_appTs", false, Arrays.asList("appTs")));
        final TableInfo _infoOriginDotInfo = new TableInfo("origin_dot_info", _columnsOriginDotInfo, _foreignKeysOriginDotInfo, _indicesOriginDotInfo);
        // TableInfo.read inspects the live table. equals compares columns, foreign keys and
        // indices, so an index created by hand or missing also counts as a mismatch.
        final TableInfo _existingOriginDotInfo = TableInfo.read(_db, "origin_dot_info");
        if (!_infoOriginDotInfo.equals(_existingOriginDotInfo)) {
          // The method returns on the first table that differs. A broken origin_dot_info therefore
          // hides any problem in the two tables checked after it.
          return new RoomOpenHelper.ValidationResult(false, "origin_dot_info(com.renterio.study.module.drameren.model.OriginDotInfo).\n"
                  + " Expected:\n" + _infoOriginDotInfo + "\n"
                  + " Found:\n" + _existingOriginDotInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsGroupDotInfo = new HashMap<String, TableInfo.Column>(9);
        _columnsGroupDotInfo.put("primaryKey", new TableInfo.Column("primaryKey", "TEXT", true, 1, null, 1));
        _columnsGroupDotInfo.put("pageUniqueId", new TableInfo.Column("pageUniqueId", "TEXT", true, 0, null, 1));
        _columnsGroupDotInfo.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, null, 1));
        _columnsGroupDotInfo.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, 1));
        _columnsGroupDotInfo.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        _columnsGroupDotInfo.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 0, null, 1));
        _columnsGroupDotInfo.put("sectionId", new TableInfo.Column("sectionId", "INTEGER", true, 0, null, 1));
        _columnsGroupDotInfo.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 0, null, 1));
        _columnsGroupDotInfo.put("points", new TableInfo.Column("points", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupDotInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupDotInfo = new HashSet<TableInfo.Index>(2);
        _indicesGroupDotInfo.add(new TableInfo.Index("index_group_dot_info_sectionId_bookId_pageId", false, Arrays.asList("sectionId", "bookId", "pageId")));
        _indicesGroupDotInfo.add(new TableInfo.Index("index_group_dot_info_pageUniqueId", false, Arrays.asList("pageUniqueId")));
        final TableInfo _infoGroupDotInfo = new TableInfo("group_dot_info", _columnsGroupDotInfo, _foreignKeysGroupDotInfo, _indicesGroupDotInfo);
        final TableInfo _existingGroupDotInfo = TableInfo.read(_db, "group_dot_info");
        if (!_infoGroupDotInfo.equals(_existingGroupDotInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "group_dot_info(com.renterio.study.module.drameren.model.GroupDotInfoPO).\n"
                  + " Expected:\n" + _infoGroupDotInfo + "\n"
                  + " Found:\n" + _existingGroupDotInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsConnectRecord = new HashMap<String, TableInfo.Column>(4);
        _columnsConnectRecord.put("primaryKey", new TableInfo.Column("primaryKey", "TEXT", true, 1, null, 1));
        _columnsConnectRecord.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        _columnsConnectRecord.put("penMacAddress", new TableInfo.Column("penMacAddress", "TEXT", true, 0, null, 1));
        _columnsConnectRecord.put("disConnectByUser", new TableInfo.Column("disConnectByUser", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConnectRecord = new HashSet<TableInfo.ForeignKey>(0);
        // connect_record has no indexes, so this empty set must match an existing table that also
        // has none.
        final HashSet<TableInfo.Index> _indicesConnectRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConnectRecord = new TableInfo("connect_record", _columnsConnectRecord, _foreignKeysConnectRecord, _indicesConnectRecord);
        final TableInfo _existingConnectRecord = TableInfo.read(_db, "connect_record");
        if (!_infoConnectRecord.equals(_existingConnectRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "connect_record(com.renterio.study.modules.drameren.model.ConnectRecordPO).\n"
                  + " Expected:\n" + _infoConnectRecord + "\n"
                  + " Found:\n" + _existingConnectRecord);
        }
        // Reached only when all three tables match. A null message is allowed for a valid result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "18663c3af710db0d06b9ba7699696a33", "f10b4e0ddf6bdcc88382403c9e0941ad");
    // The platform helper gets the configured database name and uses openHelper as its callback.
    // That callback is how createAllTables, onValidateSchema and the other delegate methods get
    // called.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(openHelper)
        .build();
    // The factory comes from the configuration, so the actual SQLite helper type is chosen by
    // whoever built the database, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Blocks the main thread because the deletes below run synchronously on a writable connection.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The three deletes share one transaction, so a failure in any of them rolls back all of them.
    // endTransaction in finally runs even when an exception is thrown.
    try {
      super.beginTransaction();
      // Rows are removed but tables, indexes and room_master_table remain, so the schema still
      // passes validation on the next open.
      _db.execSQL("DELETE FROM `origin_dot_info`");
      _db.execSQL("DELETE FROM `group_dot_info`");
      _db.execSQL("DELETE FROM `connect_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public DrameRenDao penDao() {
    // Fast path without locking once the DAO exists. The volatile read guarantees a fully built
    // instance.
    if (dao != null) {
      return dao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads that both saw null on the fast path
        // create only one DotDao_Impl between them.
        if(dao == null) {
          dao = new DotDao_Impl(this);
        }
        return dao;
      }
    }
  }
}
