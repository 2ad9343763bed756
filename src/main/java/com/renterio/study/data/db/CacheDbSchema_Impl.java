package com.renterio.study.data.db;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import n1.t.h;
import n1.t.i;
import n1.t.j;

/**
 * Single-table cache database at schema version 1 with no DAO accessor.
 */
public final class CacheDbSchema_Impl extends CacheDbSchema {
	@Override
	public n1.v.a.c e(n1.t.a configuration) {
		j openHelper = new j(configuration, new j.a(1) {
			@Override
			public void a(n1.v.a.b _db) {
				((n1.v.a.f.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `app_config` (`primaryKey` TEXT NOT NULL, `hasShowNovice` INTEGER NOT NULL, PRIMARY KEY(`primaryKey`))");
				n1.v.a.f.a database = (n1.v.a.f.a) _db;
				database.a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// The hash written here must equal the first hash passed to the helper below, or
				// opening reports a schema mismatch.
				database.a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c521bf21bd899ee26293e7c72e909125')");
			}

			@Override
			public void b(n1.v.a.b _db) {
				((n1.v.a.f.a) _db).a.execSQL("DROP TABLE IF EXISTS `app_config`");
				// Callbacks are only null-checked after the drop, not called.
				List<i.b> callbacks = CacheDbSchema_Impl.this.h;
				if(callbacks != null) {
					int index = 0;

					for(int size = callbacks.size(); index < size; ++index) {
						Objects.requireNonNull(CacheDbSchema_Impl.this.h.get(index));
					}
				}

			}

			@Override
			public void c(n1.v.a.b _db) {
				List<i.b> callbacks = CacheDbSchema_Impl.this.h;
				if(callbacks != null) {
					int index = 0;

					for(int size = callbacks.size(); index < size; ++index) {
						CacheDbSchema_Impl.this.h.get(index).a(_db);
					}
				}

			}

			@Override
			public void d(n1.v.a.b _db) {
				// The database reference is set before callbacks so they can use it.
				CacheDbSchema_Impl.this.a_4 = _db;
				CacheDbSchema_Impl.this.h(_db);
				List<i.b> callbacks = CacheDbSchema_Impl.this.h;
				if(callbacks != null) {
					int index = 0;

					for(int size = callbacks.size(); index < size; ++index) {
						CacheDbSchema_Impl.this.h.get(index).b(_db);
					}
				}

			}

			@Override
			public void f(n1.v.a.b _db) {
				n1.t.r.b.a(_db);
			}

			@Override
			public j.b g(n1.v.a.b _db) {
				HashMap<String, n1.t.r.c.a> appConfigColumns = new HashMap<>(2);
				appConfigColumns.put("primaryKey", new n1.t.r.c.a("primaryKey", "TEXT", true, 1, null, 1));
				// hasShowNovice is a non-null INTEGER, so it is always written with a value.
				appConfigColumns.put("hasShowNovice", new n1.t.r.c.a("hasShowNovice", "INTEGER", true, 0, null, 1));
				HashSet<n1.t.r.c.b> appConfigForeignKeys = new HashSet<>(0);
				HashSet<n1.t.r.c.d> appConfigIndices = new HashSet<>(0);
				n1.t.r.c appConfigExpected = new n1.t.r.c("app_config", appConfigColumns, appConfigForeignKeys, appConfigIndices);
				n1.t.r.c appConfigFound = n1.t.r.c.a(_db, "app_config");
				// Any difference in columns, keys or indices fails validation with the expected
				// and found descriptions.
				return !appConfigExpected.equals(appConfigFound)?new j.b(false, "app_config(com.renterio.study.app.AppConfig).\n Expected:\n" + appConfigExpected + "\n" + " Found:\n" + appConfigFound):new j.b(true, null);
			}

			@Override
			public void e(n1.v.a.b _db) {
			}
		}, "c521bf21bd899ee26293e7c72e909125", "c17e1cfb6e0368a8303c693a63e38b4d");
		Context context = configuration.b;
		String name = configuration.c;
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
		// Only app_config is tracked for invalidation; add any new table here too.
		return new h(this, shadowTables, viewTables, new String[]{"app_config"});
	}
}
