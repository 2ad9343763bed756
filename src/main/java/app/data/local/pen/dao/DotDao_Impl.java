/*
 * Stores and reads pen dot records and pen connection records through Room. Writes go through
 * three adapters built once in the constructor. Dots are inserted or updated with the same
 * 18-column binding in bindDot, and connection records are inserted with replace-on-conflict. Each
 * write method wraps its adapter call in a transaction of its own and must not run inside a
 * suspending transaction. The two reads return RxJava Maybes whose query runs only on
 * subscription, and they map cursor columns back into the model objects by name.
 */
package app.data.local.pen.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renterio.study.module.drameren.model.OriginDotInfo;
import com.renterio.study.modules.drameren.model.ConnectRecordPO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.dao.DrameRenDao;
import io.reactivex.Maybe;

/**
 * Room implementation of DrameRenDao over the origin_dot_info and connect_record tables of
 * NNDrameRenDbSchema.
 */
public final class DotDao_Impl extends DrameRenDao {
    /**
     * Shared by the three adapters, the two queries and the transactions in the write methods.
     */
    private final RoomDatabase db;
    /**
     * Replaces on conflict, so inserting a dot whose primaryKey already exists overwrites that row
     * instead of failing.
     */
    private final EntityInsertionAdapter<OriginDotInfo> dotInsertion;
    /**
     * Finds the row to change by primaryKey; its SET list is DOT_COLUMNS.
     */
    private final EntityDeletionOrUpdateAdapter<OriginDotInfo> dotUpdate;
    private final EntityInsertionAdapter<ConnectRecordPO> recordInsertion;

    /**
     * The 18 placeholders follow the same order as bindDot's indexes 1 to 18, so the WHERE
     * placeholder of the update is index 19.
     */
    private static final String DOT_COLUMNS = "`primaryKey` = ?,`pageUniqueId` = ?,`timestamp` = ?,`sectionId` = ?,`ownerId` = ?,`bookId` = ?,`pageId` = ?,`counter` = ?,`force` = ?,`angle` = ?,`x` = ?,`y` = ?,`drawX` = ?,`drawY` = ?,`type` = ?,`userId` = ?,`appTs` = ?,`hasEnterGroupTable` = ?";

    public DotDao_Impl(RoomDatabase db) {
        this.db = db;
        this.dotInsertion = new EntityInsertionAdapter<OriginDotInfo>(db) {
            @Override
            public String createQuery() {
                // The column order here must match the indexes in bindDot, since the insert and
                // the update bind through the same method.
                return "INSERT OR REPLACE INTO `origin_dot_info` (`primaryKey`,`pageUniqueId`,`timestamp`,`sectionId`,`ownerId`,`bookId`,`pageId`,`counter`,`force`,`angle`,`x`,`y`,`drawX`,`drawY`,`type`,`userId`,`appTs`,`hasEnterGroupTable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OriginDotInfo value) {
                // Because the binding is shared, inserts and updates always write the same 18
                // columns.
                bindDot(statement, value);
            }
        };
        this.dotUpdate = new EntityDeletionOrUpdateAdapter<OriginDotInfo>(db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, new values that collide with another row's unique constraint
                // remove that row instead of aborting. primaryKey is also set to its own value:
                // for key "k1" the statement runs SET primaryKey = 'k1' ... WHERE primaryKey =
                // 'k1'.
                return "UPDATE OR REPLACE `origin_dot_info` SET " + DOT_COLUMNS + " WHERE `primaryKey` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OriginDotInfo value) {
                bindDot(statement, value);
                // The key is bound twice: at index 1 for the SET list and at index 19 for the
                // WHERE clause. This keeps every updated row under its own key.
                statement.bindString(19, value.getPrimaryKey());
            }
        };
        this.recordInsertion = new EntityInsertionAdapter<ConnectRecordPO>(db) {
            @Override
            public String createQuery() {
                // A record whose primaryKey repeats replaces the stored one as a whole.
                return "INSERT OR REPLACE INTO `connect_record` (`primaryKey`,`userId`,`penMacAddress`,`disConnectByUser`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ConnectRecordPO value) {
                statement.bindString(1, value.getPrimaryKey());
                statement.bindString(2, value.getUserId());
                statement.bindString(3, value.getPenMacAddress());
                // The boolean is stored as 1 or 0, and observeConnectRecords reads it back as true
                // for any nonzero value.
                statement.bindLong(4, value.getDisConnectByUser() ? 1 : 0);
            }
        };
    }

    /**
     * Integer fields are bound with bindLong and the four coordinates with bindDouble. The
     * positions are the order of the INSERT column list and of DOT_COLUMNS.
     */
    private static void bindDot(SupportSQLiteStatement statement, OriginDotInfo value) {
        statement.bindString(1, value.getPrimaryKey());
        statement.bindString(2, value.getPageUniqueId());
        statement.bindLong(3, value.getTimestamp());
        statement.bindLong(4, value.getSectionId());
        statement.bindLong(5, value.getOwnerId());
        statement.bindLong(6, value.getBookId());
        statement.bindLong(7, value.getPageId());
        statement.bindLong(8, value.getCounter());
        statement.bindLong(9, value.getForce());
        statement.bindLong(10, value.getAngle());
        statement.bindDouble(11, value.getX());
        statement.bindDouble(12, value.getY());
        statement.bindDouble(13, value.getDrawX());
        statement.bindDouble(14, value.getDrawY());
        statement.bindLong(15, value.getType());
        statement.bindString(16, value.getUserId());
        statement.bindLong(17, value.getAppTs());
        // The flag is stored as 1 or 0, and queryDotInfos treats any nonzero value as true.
        statement.bindLong(18, value.getHasEnterGroupTable() ? 1 : 0);
    }

    @Override
    public Maybe<List<OriginDotInfo>> queryDotInfos(int sectionId, int bookId, int pageId, String userId) {
        // The four arguments are bound now, when the method is called, so each subscription to the
        // returned Maybe sees these values.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from origin_dot_info where sectionId = ? and bookId = ? and pageId = ? and userId = ?", 4);
        statement.bindLong(1, sectionId);
        statement.bindLong(2, bookId);
        statement.bindLong(3, pageId);
        statement.bindString(4, userId);
        // The query runs when the Maybe is subscribed; an empty page gives an empty list.
        return Maybe.fromCallable(new Callable<List<OriginDotInfo>>() {
            @Override
            public List<OriginDotInfo> call() {
                // With false the cursor is read directly rather than copied, and no cancellation
                // signal is passed.
                final Cursor cursor = DBUtil.query(db, statement, false, null);
                try {
                    // The cursor's row count sets the list capacity, so the list does not grow
                    // while it is filled.
                    final List<OriginDotInfo> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final OriginDotInfo dot = new OriginDotInfo();
                        // Column indexes are looked up by name on every row. A missing column
                        // throws IllegalArgumentException instead of reading the wrong field.
                        dot.setPrimaryKey(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "primaryKey")));
                        dot.setPageUniqueId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "pageUniqueId")));
                        dot.setTimestamp(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "timestamp")));
                        dot.setSectionId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "sectionId")));
                        dot.setOwnerId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "ownerId")));
                        dot.setBookId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "bookId")));
                        dot.setPageId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "pageId")));
                        dot.setCounter(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "counter")));
                        dot.setForce(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "force")));
                        dot.setAngle(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "angle")));
                        dot.setX(cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "x")));
                        dot.setY(cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "y")));
                        dot.setDrawX(cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "drawX")));
                        dot.setDrawY(cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "drawY")));
                        dot.setType(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "type")));
                        dot.setUserId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "userId")));
                        dot.setAppTs(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "appTs")));
                        // Any nonzero stored value reads as true, which matches the 1 or 0 that
                        // bindDot writes.
                        dot.setHasEnterGroupTable(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "hasEnterGroupTable")) != 0);
                        result.add(dot);
                    }
                    return result;
                } finally {
                    // The cursor is closed even when mapping a row throws.
                    cursor.close();
                }
            }

            // The statement serves every subscription, so it goes back to the pool only with the Maybe.
            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public void insertDotInfos(List<OriginDotInfo> dotInfos) {
        // Throws when called from inside a suspending transaction, where this blocking transaction
        // could not take part.
        db.assertNotSuspendingTransaction();
        // The whole list is written in one transaction, so either all dots are stored or none are.
        db.beginTransaction();
        try {
            // Binds and runs the insert once for each element of the list.
            dotInsertion.insert(dotInfos);
            db.setTransactionSuccessful();
        } finally {
            // If setTransactionSuccessful was not reached, ending the transaction rolls it back. A
            // failure on any dot therefore undoes the dots written before it.
            db.endTransaction();
        }
    }

    @Override
    public void updateDotInfos(List<OriginDotInfo> dotInfos) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Runs the UPDATE once for each dot. A dot whose key has no stored row changes
            // nothing.
            dotUpdate.handleMultiple(dotInfos);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Maybe<ConnectRecordPO> observeConnectRecords() {
        // There is no ORDER BY, so when several records are stored, the one returned is whichever
        // SQLite yields first.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM connect_record LIMIT 1", 0);
        // No stored record completes the Maybe without a value.
        return Maybe.fromCallable(new Callable<ConnectRecordPO>() {
            @Override
            public ConnectRecordPO call() {
                final Cursor cursor = DBUtil.query(db, statement, false, null);
                try {
                    // With an empty table moveToFirst is false, and the null return ends the Maybe
                    // without a value.
                    if (!cursor.moveToFirst()) {
                        return null;
                    }
                    // The constructor takes three of the columns, and the key is set afterwards.
                    final ConnectRecordPO record = new ConnectRecordPO(
                            cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "userId")),
                            cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "penMacAddress")),
                            cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "disConnectByUser")) != 0);
                    record.setPrimaryKey(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "primaryKey")));
                    return record;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public void insertConnectRecord(ConnectRecordPO record) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Runs inside its own transaction, like the dot writes.
            recordInsertion.insert(record);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
