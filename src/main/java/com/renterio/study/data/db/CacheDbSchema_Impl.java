/*
 * Room database implementation that holds the single app_config table at schema version 1.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, validates and opens this table,
 * then builds the SQLite open helper through the configured factory. onOpen records the database
 * and starts the invalidation tracker, which watches only app_config.
 */
package com.renterio.study.data.db;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class CacheDbSchema_Impl extends CacheDbSchema {
	@Override
	public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
		// If the file holds a version other than 1, it opens only through a migration or fallback
		// set in the configuration.
		RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
			@Override
			public void createAllTables(SupportSQLiteDatabase _db) {
				// Both columns are NOT NULL, so every row must supply primaryKey text and an
				// integer hasShowNovice.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `app_config` (`primaryKey` TEXT NOT NULL, `hasShowNovice` INTEGER NOT NULL, PRIMARY KEY(`primaryKey`))");
				SupportSQLiteDatabase database = _db;
				database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// This hash must match the third argument passed to RoomOpenHelper below, or
				// opening the database fails the identity check.
				database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c521bf21bd899ee26293e7c72e909125')");
			}

			@Override
			public void dropAllTables(SupportSQLiteDatabase _db) {
				_db.execSQL("DROP TABLE IF EXISTS `app_config`");
				List<RoomDatabase.Callback> callbacks = CacheDbSchema_Impl.this.mCallbacks;
				if(callbacks != null) {
					int index = 0;

					for(int size = callbacks.size(); index < size; ++index) {
						Objects.requireNonNull(CacheDbSchema_Impl.this.mCallbacks.get(index));
					}
				}

			}

			@Override
			public void onCreate(SupportSQLiteDatabase _db) {
				// Callbacks are notified in list order once the table exists.
				List<RoomDatabase.Callback> callbacks = CacheDbSchema_Impl.this.mCallbacks;
				if(callbacks != null) {
					int index = 0;

					for(int size = callbacks.size(); index < size; ++index) {
						CacheDbSchema_Impl.this.mCallbacks.get(index).onCreate(_db);
					}
				}

			}

			@Override
			public void onOpen(SupportSQLiteDatabase _db) {
				// The database is recorded before the tracker starts and before the callbacks run,
				// so both see the database that was just opened.
				CacheDbSchema_Impl.this.mDatabase = _db;
				CacheDbSchema_Impl.this.internalInitInvalidationTracker(_db);
				List<RoomDatabase.Callback> callbacks = CacheDbSchema_Impl.this.mCallbacks;
				if(callbacks != null) {
					int index = 0;

					for(int size = callbacks.size(); index < size; ++index) {
						CacheDbSchema_Impl.this.mCallbacks.get(index).onOpen(_db);
					}
				}

			}

			@Override
			public void onPreMigrate(SupportSQLiteDatabase _db) {
				DBUtil.dropFtsSyncTriggers(_db);
			}

			@Override
			public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
				// Expects primaryKey as TEXT NOT NULL in key position 1 and hasShowNovice as
				// INTEGER NOT NULL with no key position. A mismatch returns both layouts in the
				// failure message.
				HashMap<String, TableInfo.Column> appConfigColumns = new HashMap<>(2);
				appConfigColumns.put("primaryKey", new TableInfo.Column("primaryKey", "TEXT", true, 1, null, 1));
				appConfigColumns.put("hasShowNovice", new TableInfo.Column("hasShowNovice", "INTEGER", true, 0, null, 1));
				HashSet<TableInfo.ForeignKey> appConfigForeignKeys = new HashSet<>(0);
				HashSet<TableInfo.Index> appConfigIndices = new HashSet<>(0);
				TableInfo appConfigExpected = new TableInfo("app_config", appConfigColumns, appConfigForeignKeys, appConfigIndices);
				TableInfo appConfigFound = TableInfo.read(_db, "app_config");
				return !appConfigExpected.equals(appConfigFound)?new RoomOpenHelper.ValidationResult(false, "app_config(com.renterio.study.app.AppConfig).\n Expected:\n" + appConfigExpected + "\n" + " Found:\n" + appConfigFound):new RoomOpenHelper.ValidationResult(true, null);
			}

			@Override
			public void onPostMigrate(SupportSQLiteDatabase _db) {
			}
		}, "c521bf21bd899ee26293e7c72e909125", "c17e1cfb6e0368a8303c693a63e38b4d");
		Context context = configuration.context;
		String name = configuration.name;
		// A null context is rejected before any helper configuration is built.
		if(context == null) {
			throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
		} else {
			SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
			return configuration.sqliteOpenHelperFactory.create(helperConfig);
		}
	}

	@Override
	public InvalidationTracker createInvalidationTracker() {
		HashMap<String, String> shadowTables = new HashMap<>(0);
		HashMap<String, Set<String>> viewTables = new HashMap<>(0);
		// Only app_config is observed; with no shadow tables and no views, both maps stay empty.
		return new InvalidationTracker(this, shadowTables, viewTables, new String[]{"app_config"});
	}
}
