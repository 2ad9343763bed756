package com.renterio.study.data.db;

import android.content.Context;

import app.data.dao.AppDao;
import app.data.dao.StudyDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import n1.t.h;
import n1.t.i;
import n1.t.j;

/**
 * Database with five tables at schema version 2; appDao is volatile for the double-checked lazy
 * creation below.
 */
public final class AppDbSchema_Impl extends AppDbSchema {
	public volatile AppDao appDao;

	@Override
	public n1.v.a.c e(n1.t.a configuration) {
		// The version given here must match the database's stored version or the migration and
		// destructive paths in the callbacks below run.
		j openHelper = new j(configuration, new j.a(2) {
			@Override
			public void a(n1.v.a.b _db) {
				((n1.v.a.f.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `app_token` (`primaryKey` TEXT NOT NULL, `normalToken` TEXT, PRIMARY KEY(`primaryKey`))");
				n1.v.a.f.a database = (n1.v.a.f.a) _db;
				database.a.execSQL("CREATE TABLE IF NOT EXISTS `app_refresh_token` (`primaryKey` TEXT NOT NULL, `refreshToken` TEXT, PRIMARY KEY(`primaryKey`))");
				database.a.execSQL("CREATE TABLE IF NOT EXISTS `login_record` (`primaryKey` TEXT NOT NULL, `account` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`primaryKey`))");
				database.a.execSQL("CREATE TABLE IF NOT EXISTS `key_value` (`key_word` TEXT NOT NULL, `set_value` TEXT NOT NULL, `account` TEXT NOT NULL, PRIMARY KEY(`key_word`))");
				database.a.execSQL("CREATE TABLE IF NOT EXISTS `common_phrases` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT)");
				database.a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// Stores the identity hash in row 42 so later opens can detect a schema that no
				// longer matches this class.
				database.a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ae53d6896cf78ca20766f658ac50a124')");
			}

			@Override
			public void b(n1.v.a.b _db) {
				((n1.v.a.f.a) _db).a.execSQL("DROP TABLE IF EXISTS `app_token`");
				n1.v.a.f.a database = (n1.v.a.f.a) _db;
				database.a.execSQL("DROP TABLE IF EXISTS `app_refresh_token`");
				database.a.execSQL("DROP TABLE IF EXISTS `login_record`");
				database.a.execSQL("DROP TABLE IF EXISTS `key_value`");
				database.a.execSQL("DROP TABLE IF EXISTS `common_phrases`");
				// After dropping the tables, each callback entry is only checked for null; none is
				// invoked here.
				List<i.b> callbacks = AppDbSchema_Impl.this.h;
				if(callbacks != null) {
					int index = 0;

					for(int size = callbacks.size(); index < size; ++index) {
						Objects.requireNonNull(AppDbSchema_Impl.this.h.get(index));
					}
				}

			}

			@Override
			public void c(n1.v.a.b _db) {
				List<i.b> callbacks = AppDbSchema_Impl.this.h;
				if(callbacks != null) {
					int index = 0;

					for(int size = callbacks.size(); index < size; ++index) {
						AppDbSchema_Impl.this.h.get(index).a(_db);
					}
				}

			}

			@Override
			public void d(n1.v.a.b _db) {
				// Saves the open database before the callbacks run so they see it.
				AppDbSchema_Impl.this.a_4 = _db;
				AppDbSchema_Impl.this.h(_db);
				List<i.b> callbacks = AppDbSchema_Impl.this.h;
				if(callbacks != null) {
					int index = 0;

					for(int size = callbacks.size(); index < size; ++index) {
						AppDbSchema_Impl.this.h.get(index).b(_db);
					}
				}

			}

			@Override
			public void f(n1.v.a.b _db) {
				n1.t.r.b.a(_db);
			}

			// Compares each table's actual columns against the expected ones in a fixed order and
			// reports the first mismatch with both forms, so the error names the exact table.
			@Override
			public j.b g(n1.v.a.b _db) {
				HashMap<String, n1.t.r.c.a> appTokenColumns = new HashMap<>(2);
				// Arguments after the type: not-null flag, primary-key position (1 for the key, 0
				// otherwise), default value, created-from marker.
				appTokenColumns.put("primaryKey", new n1.t.r.c.a("primaryKey", "TEXT", true, 1, null, 1));
				appTokenColumns.put("normalToken", new n1.t.r.c.a("normalToken", "TEXT", false, 0, null, 1));
				HashSet<n1.t.r.c.b> appTokenForeignKeys = new HashSet<>(0);
				HashSet<n1.t.r.c.d> appTokenIndices = new HashSet<>(0);
				n1.t.r.c appTokenExpected = new n1.t.r.c("app_token", appTokenColumns, appTokenForeignKeys, appTokenIndices);
				n1.t.r.c appTokenFound = n1.t.r.c.a(_db, "app_token");
				if(!appTokenExpected.equals(appTokenFound)) {
					return new j.b(false, "app_token(com.renterio.study.app.AppToken).\n Expected:\n" + appTokenExpected + "\n" + " Found:\n" + appTokenFound);
				} else {
					HashMap<String, n1.t.r.c.a> refreshTokenColumns = new HashMap<>(2);
					refreshTokenColumns.put("primaryKey", new n1.t.r.c.a("primaryKey", "TEXT", true, 1, null, 1));
					refreshTokenColumns.put("refreshToken", new n1.t.r.c.a("refreshToken", "TEXT", false, 0, null, 1));
					HashSet<n1.t.r.c.b> refreshTokenForeignKeys = new HashSet<>(0);
					HashSet<n1.t.r.c.d> refreshTokenIndices = new HashSet<>(0);
					n1.t.r.c refreshTokenExpected = new n1.t.r.c("app_refresh_token", refreshTokenColumns, refreshTokenForeignKeys, refreshTokenIndices);
					n1.t.r.c refreshTokenFound = n1.t.r.c.a(_db, "app_refresh_token");
					if(!refreshTokenExpected.equals(refreshTokenFound)) {
						return new j.b(false, "app_refresh_token(com.renterio.study.app.AppRefreshToken).\n Expected:\n" + refreshTokenExpected + "\n" + " Found:\n" + refreshTokenFound);
					} else {
						HashMap<String, n1.t.r.c.a> loginRecordColumns = new HashMap<>(3);
						loginRecordColumns.put("primaryKey", new n1.t.r.c.a("primaryKey", "TEXT", true, 1, null, 1));
						loginRecordColumns.put("account", new n1.t.r.c.a("account", "TEXT", true, 0, null, 1));
						loginRecordColumns.put("time", new n1.t.r.c.a("time", "INTEGER", true, 0, null, 1));
						HashSet<n1.t.r.c.b> loginRecordForeignKeys = new HashSet<>(0);
						HashSet<n1.t.r.c.d> loginRecordIndices = new HashSet<>(0);
						n1.t.r.c loginRecordExpected = new n1.t.r.c("login_record", loginRecordColumns, loginRecordForeignKeys, loginRecordIndices);
						n1.t.r.c loginRecordFound = n1.t.r.c.a(_db, "login_record");
						if(!loginRecordExpected.equals(loginRecordFound)) {
							return new j.b(false, "login_record(com.renterio.study.module.account.LoginRecordPO).\n Expected:\n" + loginRecordExpected + "\n" + " Found:\n" + loginRecordFound);
						} else {
							HashMap<String, n1.t.r.c.a> keyValueColumns = new HashMap<>(3);
							keyValueColumns.put("key_word", new n1.t.r.c.a("key_word", "TEXT", true, 1, null, 1));
							keyValueColumns.put("set_value", new n1.t.r.c.a("set_value", "TEXT", true, 0, null, 1));
							keyValueColumns.put("account", new n1.t.r.c.a("account", "TEXT", true, 0, null, 1));
							HashSet<n1.t.r.c.b> keyValueForeignKeys = new HashSet<>(0);
							HashSet<n1.t.r.c.d> keyValueIndices = new HashSet<>(0);
							n1.t.r.c keyValueExpected = new n1.t.r.c("key_value", keyValueColumns, keyValueForeignKeys, keyValueIndices);
							n1.t.r.c keyValueFound = n1.t.r.c.a(_db, "key_value");
							if(!keyValueExpected.equals(keyValueFound)) {
								return new j.b(false, "key_value(com.renterio.study.app.AppKeyValue).\n Expected:\n" + keyValueExpected + "\n" + " Found:\n" + keyValueFound);
							} else {
								HashMap<String, n1.t.r.c.a> phrasesColumns = new HashMap<>(2);
								phrasesColumns.put("id", new n1.t.r.c.a("id", "INTEGER", true, 1, null, 1));
								phrasesColumns.put("content", new n1.t.r.c.a("content", "TEXT", false, 0, null, 1));
								HashSet<n1.t.r.c.b> phrasesForeignKeys = new HashSet<>(0);
								HashSet<n1.t.r.c.d> phrasesIndices = new HashSet<>(0);
								n1.t.r.c phrasesExpected = new n1.t.r.c("common_phrases", phrasesColumns, phrasesForeignKeys, phrasesIndices);
								n1.t.r.c phrasesFound = n1.t.r.c.a(_db, "common_phrases");
								// Success is reported only when all five tables match.
								return !phrasesExpected.equals(phrasesFound)?new j.b(false, "common_phrases(com.renterio.study.module.live.CommonPhrasesValue).\n Expected:\n" + phrasesExpected + "\n" + " Found:\n" + phrasesFound):new j.b(true, null);
							}
						}
					}
				}
			}

			@Override
			public void e(n1.v.a.b _db) {
			}
		}, "ae53d6896cf78ca20766f658ac50a124", "db0379ac01920c4e6e6007876f1980aa");
		Context context = configuration.b;
		String name = configuration.c;
		// The helper config requires a context; a missing one fails here rather than at first
		// query.
		if(context == null) {
			throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
		} else {
			n1.v.a.c.b helperConfig = new n1.v.a.c.b(context, name, openHelper);
			return configuration.a.a(helperConfig);
		}
	}

	@Override
	public h d() {
		HashMap<String, String> shadowTables = new HashMap<>(0);
		HashMap<String, Set<String>> viewTables = new HashMap<>(0);
		// Names the tables tracked for invalidation; this list must stay in step with the tables
		// created above.
		return new h(this, shadowTables, viewTables, new String[]{"app_token", "app_refresh_token", "login_record", "key_value", "common_phrases"});
	}

	@Override
	public AppDao appDao() {
		if(this.appDao != null) {
			return this.appDao;
		} else {
			// Second null check under the lock keeps two threads from each building a StudyDao.
			synchronized(this) {
				if(this.appDao == null) {
					this.appDao = new StudyDao(this);
				}

				return this.appDao;
			}
		}
	}
}
