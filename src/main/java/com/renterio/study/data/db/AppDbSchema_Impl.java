/*
 * Room database implementation for five tables: app_token, app_refresh_token, login_record,
 * key_value and common_phrases. createOpenHelper builds a RoomOpenHelper whose delegate creates,
 * validates and opens this schema at version 2, then passes it to the configured SQLite open
 * helper factory. onOpen stores the opened database and starts the invalidation tracker, which
 * watches the five tables listed in createInvalidationTracker. clearAllTables empties every table
 * in one transaction. appDao lazily builds a single StudyDao that is shared by all callers.
 */
package com.renterio.study.data.db;

import android.content.Context;

import app.data.dao.AppDao;
import app.data.dao.StudyDao;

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

public final class AppDbSchema_Impl extends AppDbSchema {
	/**
	 * Volatile, so the unlocked null check in appDao sees a DAO that another thread has fully
	 * published.
	 */
	public volatile AppDao appDao;

	@Override
	public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
		// RoomOpenHelper compares this version 2 with the version stored in the file to decide
		// whether to create, migrate or reject the database.
		RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
			@Override
			public void createAllTables(SupportSQLiteDatabase _db) {
				// Runs when a fresh database is created. IF NOT EXISTS keeps each statement
				// harmless if the table is already present.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `app_token` (`primaryKey` TEXT NOT NULL, `normalToken` TEXT, PRIMARY KEY(`primaryKey`))");
				SupportSQLiteDatabase database = _db;
				database.execSQL("CREATE TABLE IF NOT EXISTS `app_refresh_token` (`primaryKey` TEXT NOT NULL, `refreshToken` TEXT, PRIMARY KEY(`primaryKey`))");
				database.execSQL("CREATE TABLE IF NOT EXISTS `login_record` (`primaryKey` TEXT NOT NULL, `account` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`primaryKey`))");
				database.execSQL("CREATE TABLE IF NOT EXISTS `key_value` (`key_word` TEXT NOT NULL, `set_value` TEXT NOT NULL, `account` TEXT NOT NULL, PRIMARY KEY(`key_word`))");
				database.execSQL("CREATE TABLE IF NOT EXISTS `common_phrases` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT)");
				// Row 42 holds the identity hash. It must equal the third argument passed to
				// RoomOpenHelper below, or opening the database fails the identity check.
				database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ae53d6896cf78ca20766f658ac50a124')");
			}

			@Override
			public void dropAllTables(SupportSQLiteDatabase _db) {
				_db.execSQL("DROP TABLE IF EXISTS `app_token`");
				SupportSQLiteDatabase database = _db;
				database.execSQL("DROP TABLE IF EXISTS `app_refresh_token`");
				database.execSQL("DROP TABLE IF EXISTS `login_record`");
				database.execSQL("DROP TABLE IF EXISTS `key_value`");
				database.execSQL("DROP TABLE IF EXISTS `common_phrases`");
				List<RoomDatabase.Callback> callbacks = AppDbSchema_Impl.this.mCallbacks;
				if(callbacks != null) {
					int index = 0;

					for(int size = callbacks.size(); index < size; ++index) {
						Objects.requireNonNull(AppDbSchema_Impl.this.mCallbacks.get(index));
					}
				}

			}

			@Override
			public void onCreate(SupportSQLiteDatabase _db) {
				// Each registered callback gets onCreate in list order, after all tables exist.
				List<RoomDatabase.Callback> callbacks = AppDbSchema_Impl.this.mCallbacks;
				if(callbacks != null) {
					int index = 0;

					for(int size = callbacks.size(); index < size; ++index) {
						AppDbSchema_Impl.this.mCallbacks.get(index).onCreate(_db);
					}
				}

			}

			@Override
			public void onOpen(SupportSQLiteDatabase _db) {
				// mDatabase is set before the tracker is initialised and before the callbacks run,
				// so both work against the database that was just opened.
				AppDbSchema_Impl.this.mDatabase = _db;
				AppDbSchema_Impl.this.internalInitInvalidationTracker(_db);
				List<RoomDatabase.Callback> callbacks = AppDbSchema_Impl.this.mCallbacks;
				if(callbacks != null) {
					int index = 0;

					for(int size = callbacks.size(); index < size; ++index) {
						AppDbSchema_Impl.this.mCallbacks.get(index).onOpen(_db);
					}
				}

			}

			@Override
			public void onPreMigrate(SupportSQLiteDatabase _db) {
				// Removes full-text-search sync triggers before any migration runs.
				DBUtil.dropFtsSyncTriggers(_db);
			}

			@Override
			public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
				// The Column arguments are name, type, not-null flag, position in the primary key
				// (0 for none), default value and origin. For example, primaryKey is TEXT NOT NULL
				// and the first key column. Each table is compared with the TableInfo read from
				// the file, one at a time.
				HashMap<String, TableInfo.Column> appTokenColumns = new HashMap<>(2);
				appTokenColumns.put("primaryKey", new TableInfo.Column("primaryKey", "TEXT", true, 1, null, 1));
				appTokenColumns.put("normalToken", new TableInfo.Column("normalToken", "TEXT", false, 0, null, 1));
				HashSet<TableInfo.ForeignKey> appTokenForeignKeys = new HashSet<>(0);
				HashSet<TableInfo.Index> appTokenIndices = new HashSet<>(0);
				TableInfo appTokenExpected = new TableInfo("app_token", appTokenColumns, appTokenForeignKeys, appTokenIndices);
				TableInfo appTokenFound = TableInfo.read(_db, "app_token");
				// Returns at the first mismatch with a message that shows the expected and found
				// layouts, so later tables are not checked.
				if(!appTokenExpected.equals(appTokenFound)) {
					return new RoomOpenHelper.ValidationResult(false, "app_token(com.renterio.study.app.AppToken).\n Expected:\n" + appTokenExpected + "\n" + " Found:\n" + appTokenFound);
				} else {
					HashMap<String, TableInfo.Column> refreshTokenColumns = new HashMap<>(2);
					refreshTokenColumns.put("primaryKey", new TableInfo.Column("primaryKey", "TEXT", true, 1, null, 1));
					refreshTokenColumns.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", false, 0, null, 1));
					HashSet<TableInfo.ForeignKey> refreshTokenForeignKeys = new HashSet<>(0);
					HashSet<TableInfo.Index> refreshTokenIndices = new HashSet<>(0);
					TableInfo refreshTokenExpected = new TableInfo("app_refresh_token", refreshTokenColumns, refreshTokenForeignKeys, refreshTokenIndices);
					TableInfo refreshTokenFound = TableInfo.read(_db, "app_refresh_token");
					if(!refreshTokenExpected.equals(refreshTokenFound)) {
						return new RoomOpenHelper.ValidationResult(false, "app_refresh_token(com.renterio.study.app.AppRefreshToken).\n Expected:\n" + refreshTokenExpected + "\n" + " Found:\n" + refreshTokenFound);
					} else {
						HashMap<String, TableInfo.Column> loginRecordColumns = new HashMap<>(3);
						loginRecordColumns.put("primaryKey", new TableInfo.Column("primaryKey", "TEXT", true, 1, null, 1));
						loginRecordColumns.put("account", new TableInfo.Column("account", "TEXT", true, 0, null, 1));
						loginRecordColumns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
						HashSet<TableInfo.ForeignKey> loginRecordForeignKeys = new HashSet<>(0);
						HashSet<TableInfo.Index> loginRecordIndices = new HashSet<>(0);
						TableInfo loginRecordExpected = new TableInfo("login_record", loginRecordColumns, loginRecordForeignKeys, loginRecordIndices);
						TableInfo loginRecordFound = TableInfo.read(_db, "login_record");
						if(!loginRecordExpected.equals(loginRecordFound)) {
							return new RoomOpenHelper.ValidationResult(false, "login_record(com.renterio.study.module.account.LoginRecordPO).\n Expected:\n" + loginRecordExpected + "\n" + " Found:\n" + loginRecordFound);
						} else {
							HashMap<String, TableInfo.Column> keyValueColumns = new HashMap<>(3);
							keyValueColumns.put("key_word", new TableInfo.Column("key_word", "TEXT", true, 1, null, 1));
							keyValueColumns.put("set_value", new TableInfo.Column("set_value", "TEXT", true, 0, null, 1));
							keyValueColumns.put("account", new TableInfo.Column("account", "TEXT", true, 0, null, 1));
							HashSet<TableInfo.ForeignKey> keyValueForeignKeys = new HashSet<>(0);
							HashSet<TableInfo.Index> keyValueIndices = new HashSet<>(0);
							TableInfo keyValueExpected = new TableInfo("key_value", keyValueColumns, keyValueForeignKeys, keyValueIndices);
							TableInfo keyValueFound = TableInfo.read(_db, "key_value");
							if(!keyValueExpected.equals(keyValueFound)) {
								return new RoomOpenHelper.ValidationResult(false, "key_value(com.renterio.study.app.AppKeyValue).\n Expected:\n" + keyValueExpected + "\n" + " Found:\n" + keyValueFound);
							} else {
								HashMap<String, TableInfo.Column> phrasesColumns = new HashMap<>(2);
								// id is an INTEGER NOT NULL primary key, matching the
								// AUTOINCREMENT column created above. content may be null.
								phrasesColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
								phrasesColumns.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
								HashSet<TableInfo.ForeignKey> phrasesForeignKeys = new HashSet<>(0);
								HashSet<TableInfo.Index> phrasesIndices = new HashSet<>(0);
								TableInfo phrasesExpected = new TableInfo("common_phrases", phrasesColumns, phrasesForeignKeys, phrasesIndices);
								TableInfo phrasesFound = TableInfo.read(_db, "common_phrases");
								// The result is valid only when this last table also matches, that
								// is, after all five tables have passed.
								return !phrasesExpected.equals(phrasesFound)?new RoomOpenHelper.ValidationResult(false, "common_phrases(com.renterio.study.module.live.CommonPhrasesValue).\n Expected:\n" + phrasesExpected + "\n" + " Found:\n" + phrasesFound):new RoomOpenHelper.ValidationResult(true, null);
							}
						}
					}
				}
			}

			@Override
			public void onPostMigrate(SupportSQLiteDatabase _db) {
			}
		}, "ae53d6896cf78ca20766f658ac50a124", "db0379ac01920c4e6e6007876f1980aa");
		Context context = configuration.context;
		String name = configuration.name;
		// A null context is rejected before the helper configuration is built.
		if(context == null) {
			throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
		} else {
			// The file name comes from the configuration. The RoomOpenHelper becomes the callback
			// that receives the create, upgrade and open events.
			SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
			return configuration.sqliteOpenHelperFactory.create(helperConfig);
		}
	}

	@Override
	public InvalidationTracker createInvalidationTracker() {
		HashMap<String, String> shadowTables = new HashMap<>(0);
		HashMap<String, Set<String>> viewTables = new HashMap<>(0);
		// There are no shadow tables and no views, so both maps are empty. The array must name the
		// same tables that createAllTables creates.
		return new InvalidationTracker(this, shadowTables, viewTables, new String[]{"app_token", "app_refresh_token", "login_record", "key_value", "common_phrases"});
	}

	@Override
	public void clearAllTables() {
		// Throws when called on the main thread, unless the database was built to allow
		// main-thread queries.
		super.assertNotMainThread();
		SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
		try {
			// All five DELETE statements commit together, so if one throws, none of the tables is
			// emptied.
			super.beginTransaction();
			database.execSQL("DELETE FROM `app_token`");
			database.execSQL("DELETE FROM `app_refresh_token`");
			database.execSQL("DELETE FROM `login_record`");
			database.execSQL("DELETE FROM `key_value`");
			database.execSQL("DELETE FROM `common_phrases`");
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
			// After the transaction ends, a full WAL checkpoint runs. VACUUM then shrinks the
			// file, but only when no outer transaction is still open, because VACUUM cannot run
			// inside one.
			database.query("PRAGMA wal_checkpoint(FULL)").close();
			if(!database.inTransaction()) {
				database.execSQL("VACUUM");
			}
		}
	}

	@Override
	public AppDao appDao() {
		// Double-checked locking: once the DAO exists, the fast path skips the lock. The recheck
		// inside synchronized stops two threads from each building a StudyDao.
		if(this.appDao != null) {
			return this.appDao;
		} else {
			synchronized(this) {
				if(this.appDao == null) {
					this.appDao = new StudyDao(this);
				}

				return this.appDao;
			}
		}
	}
}
