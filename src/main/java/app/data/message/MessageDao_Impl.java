package app.data.message;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.renterio.study.data.dto.TransmissionContentDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Single;
import k.a.a.g.db.message.model.LastFetchTimePO;
import k.a.a.g.db.message.model.MessagePO;

/**
 * The message centre's data access object (Room's generated implementation was missing; written from
 * MessageDao's queries). The msg column holds the pushed content as JSON.
 */
public final class MessageDao_Impl extends MessageDao {
    private static final Gson GSON = new Gson();
    public final RoomDatabase db;
    private final EntityInsertionAdapter<MessagePO> messageInsertion;
    private final EntityInsertionAdapter<LastFetchTimePO> lastFetchTimeInsertion;
    private final EntityDeletionOrUpdateAdapter<MessagePO> messageUpdate;
    private final SharedSQLiteStatement deleteByType;
    private final SharedSQLiteStatement markReadByType;

    public MessageDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.messageInsertion = new EntityInsertionAdapter<MessagePO>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `messages` (`messageId`,`userId`,`expireTime`,`pushTime`,`msg`,`readStatus`,`type`,`deleteStat`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessagePO value) {
                bindMessage(stmt, value);
            }
        };
        this.lastFetchTimeInsertion = new EntityInsertionAdapter<LastFetchTimePO>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `lastFetchTime` (`userId`,`LastFetchTime`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LastFetchTimePO value) {
                stmt.bindLong(1, value.getUserId());
                stmt.bindLong(2, value.getLastFetchTime());
            }
        };
        this.messageUpdate = new EntityDeletionOrUpdateAdapter<MessagePO>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `messages` SET `messageId` = ?,`userId` = ?,`expireTime` = ?,`pushTime` = ?,`msg` = ?,`readStatus` = ?,`type` = ?,`deleteStat` = ? WHERE `messageId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessagePO value) {
                bindMessage(stmt, value);
                stmt.bindLong(9, value.getMessageId());
            }
        };
        this.deleteByType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM messages  WHERE  type = ? AND pushTime <= (SELECT min(pushTime) FROM messages WHERE  type = ? ORDER BY messageId DESC LIMIT 200)";
            }
        };
        this.markReadByType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE messages SET readStatus = 1 WHERE type = ?";
            }
        };
    }

    private static void bindMessage(SupportSQLiteStatement stmt, MessagePO value) {
        stmt.bindLong(1, value.getMessageId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getExpireTime());
        stmt.bindLong(4, value.getPushTime());
        if (value.getMsg() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, GSON.toJson(value.getMsg()));
        }
        stmt.bindLong(6, value.getReadStatus());
        stmt.bindLong(7, value.getType());
        stmt.bindLong(8, value.getDeleteStat());
    }

    /** Runs one write in a transaction. */
    private Completable write(Runnable work) {
        return Completable.fromAction(() -> {
            db.beginTransaction();
            try {
                work.run();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        });
    }

    private Completable runStatement(SharedSQLiteStatement statement, int type, int binds) {
        return write(() -> {
            SupportSQLiteStatement stmt = statement.acquire();
            try {
                for (int i = 1; i <= binds; i++) {
                    stmt.bindLong(i, type);
                }
                stmt.executeUpdateDelete();
            } finally {
                statement.release(stmt);
            }
        });
    }

    /** A LiveData that reruns the query whenever the messages table changes. */
    private <T> LiveData<T> observe(Callable<T> read) {
        return db.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, read);
    }

    private static RoomSQLiteQuery query(String sql, long... args) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            statement.bindLong(i + 1, args[i]);
        }
        return statement;
    }

    private Integer count(String sql, long... args) {
        RoomSQLiteQuery statement = query(sql, args);
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : null;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public LiveData<List<MessagePO>> observeMessages(long userId, int type) {
        final String sql = "SELECT * FROM messages WHERE  userId = ? AND  type = ? AND deleteStat = 0 ORDER BY messageId DESC";
        return observe(() -> {
            RoomSQLiteQuery statement = query(sql, userId, type);
            Cursor cursor = DBUtil.query(db, statement, false, null);
            try {
                int iMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "messageId");
                int iUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                int iExpireTime = CursorUtil.getColumnIndexOrThrow(cursor, "expireTime");
                int iPushTime = CursorUtil.getColumnIndexOrThrow(cursor, "pushTime");
                int iMsg = CursorUtil.getColumnIndexOrThrow(cursor, "msg");
                int iReadStatus = CursorUtil.getColumnIndexOrThrow(cursor, "readStatus");
                int iType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int iDeleteStat = CursorUtil.getColumnIndexOrThrow(cursor, "deleteStat");
                List<MessagePO> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    TransmissionContentDTO msg = cursor.isNull(iMsg) ? null
                            : GSON.fromJson(cursor.getString(iMsg), TransmissionContentDTO.class);
                    result.add(new MessagePO(cursor.getLong(iMessageId), cursor.getLong(iUserId),
                            cursor.getLong(iExpireTime), cursor.getLong(iPushTime), msg, cursor.getInt(iReadStatus),
                            cursor.getInt(iType), cursor.getInt(iDeleteStat)));
                }
                return result;
            } finally {
                cursor.close();
                statement.release();
            }
        });
    }

    @Override
    public LiveData<Integer> observeCountByType(long userId, int type) {
        final String sql = "SELECT COUNT(*) FROM messages WHERE  userId = ? AND  type = ? AND deleteStat = 0 AND readStatus = 0";
        return observe(() -> count(sql, userId, type));
    }

    @Override
    public LiveData<Integer> observeUnreadCount(long userId) {
        final String sql = "SELECT COUNT(*) FROM messages WHERE  userId = ? AND deleteStat = 0 AND readStatus = 0";
        return observe(() -> count(sql, userId));
    }

    @Override
    public Single<Long> getLastFetchTime(long userId) {
        final String sql = "SELECT LastFetchTime FROM lastFetchTime WHERE userId = ?";
        return Single.fromCallable(() -> {
            RoomSQLiteQuery statement = query(sql, userId);
            Cursor cursor = DBUtil.query(db, statement, false, null);
            try {
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getLong(0);
                }
                throw new NoSuchElementException("Query returned empty result set: " + sql);
            } finally {
                cursor.close();
                statement.release();
            }
        });
    }

    @Override
    public Completable updateMessage(MessagePO message) {
        return write(() -> messageUpdate.handle(message));
    }

    @Override
    public Completable insertMessages(List<MessagePO> messages) {
        return write(() -> messageInsertion.insert(messages));
    }

    @Override
    public Completable deleteByType(int type) {
        return runStatement(deleteByType, type, 2);
    }

    @Override
    public Completable markReadByType(int type) {
        return runStatement(markReadByType, type, 1);
    }

    @Override
    public Completable saveLastFetchTime(LastFetchTimePO lastFetchTime) {
        return write(() -> lastFetchTimeInsertion.insert(lastFetchTime));
    }
}
