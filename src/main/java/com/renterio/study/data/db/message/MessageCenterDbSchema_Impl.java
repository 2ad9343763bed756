/*
 * Builds the Room open helper for the message database: the delegate creates both tables, five
 * indexes and Room's master row, checks the real schema against expected TableInfo after
 * migrations, and on open records the database and starts change tracking. The same hash is given
 * as identity and legacy hash, so a stored hash that differs from it makes the open fail. The DAO
 * is created lazily once and shared; clearAllTables empties both tables in one transaction off the
 * main thread.
 */
package com.renterio.study.data.db.message;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import app.data.message.MessageDao;
import app.data.message.MessageDao_Impl;

/**
 * The message centre database, version 1: tables messages (MessagePO) and lastFetchTime (LastFetchTimePO)
 * (Room's generated implementation was missing; written from the two entities).
 */
public final class MessageCenterDbSchema_Impl extends MessageCenterDbSchema {
    /**
     * Written into room_master_table by createAllTables and compared with the stored value each
     * time the database opens.
     */
    private static final String IDENTITY_HASH = "6f1c0a7e2d5b4c3a9e8f7d6c5b4a3f21";
    /**
     * Shared by createAllTables and onValidateSchema so created and expected indexes stay the
     * same; each becomes a non-unique index_messages_<column>, e.g. index_messages_pushTime.
     */
    private static final String[] INDEXED = {"messageId", "pushTime", "userId", "type", "readStatus"};
    /**
     * volatile so the double-checked creation in messageDao() publishes a fully built DAO to other
     * threads.
     */
    private volatile MessageDao messageDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 1 is the schema version; a database at an older version goes through the configured
        // migrations before it is validated.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Must match onValidateSchema column for column: messageId is the only primary key
                // and autoincrements, msg is the only nullable column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`messageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `expireTime` INTEGER NOT NULL, `pushTime` INTEGER NOT NULL, `msg` TEXT, `readStatus` INTEGER NOT NULL, `type` INTEGER NOT NULL, `deleteStat` INTEGER NOT NULL)");
                for (String column : INDEXED) {
                    _db.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_" + column + "` ON `messages` (`" + column + "`)");
                }
                _db.execSQL("CREATE TABLE IF NOT EXISTS `lastFetchTime` (`userId` INTEGER NOT NULL, `LastFetchTime` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps a single hash row however often this runs.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `messages`");
                _db.execSQL("DROP TABLE IF EXISTS `lastFetchTime`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when no callback was registered, hence the check.
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Recorded before tracking starts and callbacks run, so both find the open
                // database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected columns mirror createAllTables: primary-key position 1 for messageId, 0
                // for the rest; only msg may be null.
                HashMap<String, TableInfo.Column> messageColumns = new HashMap<>(8);
                messageColumns.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                for (String column : new String[]{"userId", "expireTime", "pushTime", "readStatus", "type", "deleteStat"}) {
                    messageColumns.put(column, new TableInfo.Column(column, "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                }
                messageColumns.put("msg", new TableInfo.Column("msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet<TableInfo.Index> messageIndices = new HashSet<>(INDEXED.length);
                for (String column : INDEXED) {
                    messageIndices.add(new TableInfo.Index("index_messages_" + column, false, Arrays.asList(column)));
                }
                TableInfo messagesExpected = new TableInfo("messages", messageColumns, new HashSet<>(0), messageIndices);
                TableInfo messagesFound = TableInfo.read(_db, "messages");
                // Validation stops at the first table that differs; RoomOpenHelper throws with
                // this text instead of opening.
                if (!messagesExpected.equals(messagesFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "messages(k.a.a.g.db.message.model.MessagePO).\n Expected:\n" + messagesExpected + "\n Found:\n" + messagesFound);
                }
                HashMap<String, TableInfo.Column> fetchColumns = new HashMap<>(2);
                // userId is the primary key, so the table keeps one LastFetchTime per user; the
                // capitalised column name must match createAllTables exactly.
                fetchColumns.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                fetchColumns.put("LastFetchTime", new TableInfo.Column("LastFetchTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo fetchExpected = new TableInfo("lastFetchTime", fetchColumns, new HashSet<>(0), new HashSet<>(0));
                TableInfo fetchFound = TableInfo.read(_db, "lastFetchTime");
                if (!fetchExpected.equals(fetchFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "lastFetchTime(k.a.a.g.db.message.model.LastFetchTimePO).\n Expected:\n" + fetchExpected + "\n Found:\n" + fetchFound);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        Context context = configuration.context;
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(configuration.name).callback(openHelper).build();
        // RoomOpenHelper is only the callback; the configuration's factory builds the helper that
        // opens the database under configuration.name.
        return configuration.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views; observers of either table are notified when it changes.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "messages", "lastFetchTime");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread; if a delete throws, finally ends the transaction without
        // marking it successful, so neither table is emptied.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            database.execSQL("DELETE FROM `messages`");
            database.execSQL("DELETE FROM `lastFetchTime`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public MessageDao messageDao() {
        // The unlocked read skips the lock once the DAO exists; the second check under the lock
        // stops two racing threads from building two DAOs.
        if (messageDao == null) {
            synchronized (this) {
                if (messageDao == null) {
                    messageDao = new MessageDao_Impl(this);
                }
            }
        }
        return messageDao;
    }
}
