/*
 * Stores and reads an access token, a refresh token, a login record, key-value rows and common
 * phrases through Room. The constructor builds one insertion adapter per table plus a deletion
 * adapter for phrases; each compiles its SQL from createQuery and fills placeholders in bind. The
 * write methods call these adapters inside a database transaction on the calling thread. The
 * token, refresh token, login record and key-value reads return RxJava Maybe or Single sources
 * that query only when subscribed, while getCommonPhrases queries at once. All methods share the
 * one RoomDatabase passed to the constructor.
 */
package app.data.dao;

import android.database.Cursor;

import com.renterio.study.app.AppKeyValue;
import com.renterio.study.app.AppRefreshToken;
import com.renterio.study.app.AppToken;
import com.renterio.study.module.account.LoginRecordPO;
import com.renterio.study.module.live.CommonPhrasesValue;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;
import io.reactivex.Single;

public final class StudyDao extends AppDao {
    /**
     * Database that every adapter and query runs against, set once in the constructor.
     */
    public final RoomDatabase db;
    /**
     * Each insertion adapter is built once and reused, and each uses INSERT OR REPLACE, so a row
     * that clashes with an existing key replaces the stored row instead of failing.
     */
    public final EntityInsertionAdapter<AppToken> appTokenInsertion;
    public final EntityInsertionAdapter<AppRefreshToken> refreshTokenInsertion;
    public final EntityInsertionAdapter<LoginRecordPO> loginRecordInsertion;
    public final EntityInsertionAdapter<AppKeyValue> keyValueInsertion;
    public final EntityInsertionAdapter<CommonPhrasesValue> commonPhrasesInsertion;
    public final EntityDeletionOrUpdateAdapter<CommonPhrasesValue> commonPhrasesDeletion;

    /**
     * Writes through the same INSERT OR REPLACE adapter that insertPhrase uses, so a phrase
     * clashing with a stored row on a unique key overwrites that row.
     */
    @Override
    public void updatePhrase(CommonPhrasesValue phrase){


        // Throws if a suspending Room transaction is active, because this method blocks the
        // calling thread.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();

        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back, while the exception still reaches the caller; every write method
        // below follows this pattern.
        try {
            commonPhrasesInsertion.insert(phrase);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();

        }

    }

    /**
     * Same statement as updatePhrase: a new phrase keeps id 0 and so gets a generated id.
     */
    @Override
    public void insertPhrase(CommonPhrasesValue phrase) {
        updatePhrase(phrase);
    }

    /**
     * Deletes by id alone, so content is ignored; an id with no matching row deletes nothing and
     * raises no error.
     */
    @Override
    public void deletePhrase(CommonPhrasesValue phrase){


        db.assertNotSuspendingTransaction();
        db.beginTransaction();

        try {
            commonPhrasesDeletion.handle(phrase);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();

        }

    }

    @Override
    public Single<AppKeyValue> getKeyValue(String key,String account) {
        final String _sql = "SELECT * FROM key_value where key_word == ? and account == ?";
        // Takes a pooled statement with two bind slots; key and account are bound now, at call
        // time, not at subscription.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // A null key binds SQL NULL, and key_word == NULL is never true, so the Single then fails
        // with NoSuchElementException.
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        _statement.bindString(2, account);
        // The query runs only on subscription, on whatever thread subscribes, and only the first
        // matching row is read.
        return Single.fromCallable(new Callable<AppKeyValue>() {
            @Override
            public AppKeyValue call() throws Exception {
                // The cursor is closed in finally, both on return and when the exception below is
                // thrown.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfKeyWord = CursorUtil.getColumnIndexOrThrow(_cursor, "key_word");
                    final int _cursorIndexOfSetValue = CursorUtil.getColumnIndexOrThrow(_cursor, "set_value");
                    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
                    AppKeyValue _result = null;
                    if (_cursor.moveToFirst()) {
                        _result = new AppKeyValue();
                        _result.setKey_word(_cursor.getString(_cursorIndexOfKeyWord));
                        _result.setSet_value(_cursor.getString(_cursorIndexOfSetValue));
                        _result.setAccount(_cursor.getString(_cursorIndexOfAccount));
                    }
                    // A Single cannot emit null, so an empty result becomes this error, which
                    // carries the SQL text.
                    if (_result == null) {
                        throw new NoSuchElementException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled statement goes back to Room only when this callable is garbage-collected,
            // so every subscription to the same Single reuses the bound key and account.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same transaction pattern as updatePhrase, aimed at the app_token table.
     */
    @Override
    public void saveToken(AppToken appToken) {

        db.assertNotSuspendingTransaction();
        db.beginTransaction();

        try {
            appTokenInsertion.insert(appToken);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();

        }

    }

    /**
     * Same pattern, aimed at the app_refresh_token table.
     */
    @Override
    public void saveRefreshToken(AppRefreshToken refreshToken) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();

        try {
            refreshTokenInsertion.insert(refreshToken);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();

        }

    }

    /**
     * Same pattern for login_record; time is always bound as a number through bindLong.
     */
    @Override
    public void saveLoginRecord(LoginRecordPO record) {

        db.assertNotSuspendingTransaction();
        db.beginTransaction();

        try {
            loginRecordInsertion.insert(record);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();

        }

    }

    /**
     * Same pattern for key_value, whose row holds the key word, its value and the account.
     */
    @Override
    public void saveKeyValue(AppKeyValue keyValue) {

        db.assertNotSuspendingTransaction();
        db.beginTransaction();

        try {
            keyValueInsertion.insert(keyValue);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();

        }

    }

    /**
     * The adapters must be assigned here because the fields are final, and in each adapter the
     * bind order must match the column order in its createQuery.
     */
    public StudyDao(final RoomDatabase __db) {
        super();
        this.db = __db;
        this.appTokenInsertion = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `app_token` (`primaryKey`,`normalToken`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                AppToken value = (AppToken) item;
                // Each string is checked for null before binding, and a null becomes SQL NULL in
                // that column.
                if (value.getPrimaryKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPrimaryKey());
                }
                if (value.getNormalToken() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getNormalToken());
                }
            }
        };
        this.refreshTokenInsertion = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `app_refresh_token` (`primaryKey`,`refreshToken`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                AppRefreshToken value = (AppRefreshToken) item;
                if (value.getPrimaryKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPrimaryKey());
                }
                if (value.getRefreshToken() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getRefreshToken());
                }
            }
        };
        this.loginRecordInsertion = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `login_record` (`primaryKey`,`account`,`time`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                LoginRecordPO value = (LoginRecordPO) item;
                if (value.getPrimaryKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getPrimaryKey());
                }
                if (value.getAccount() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getAccount());
                }
                statement.bindLong(3, value.getTime());
            }
        };
        this.keyValueInsertion = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `key_value` (`key_word`,`set_value`,`account`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                AppKeyValue value = (AppKeyValue) item;
                if (value.getKey_word() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getKey_word());
                }
                if (value.getSet_value() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getSet_value());
                }
                if (value.getAccount() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getAccount());
                }
            }
        };
        this.commonPhrasesInsertion = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // nullif maps an id of 0 to NULL: binding 0 gives NULL, while binding 7 keeps 7
                // and replaces a clashing row 7.
                return "INSERT OR REPLACE INTO `common_phrases` (`id`,`content`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                CommonPhrasesValue value = (CommonPhrasesValue) item;
                // The id is always bound, even when it is 0; the SQL, not this code, turns 0 into
                // NULL.
                statement.bindLong(1, value.getId());
                if (value.getContent() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getContent());
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Unlike the insertion adapters, this one fills only the id placeholder.
        this.commonPhrasesDeletion = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `common_phrases` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                statement.bindLong(1, ((CommonPhrasesValue) item).getId());
            }
        };
    }

    /**
     * Maybe.fromCallable completes without a value when the callable returns null, so an empty
     * app_token table gives an empty Maybe rather than an error.
     */
    @Override
    public Maybe<AppToken> observeToken() {
        final String _sql = "SELECT * FROM app_token";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Maybe.fromCallable(new Callable<AppToken>() {
            @Override
            public AppToken call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
                    final int _cursorIndexOfNormalToken = CursorUtil.getColumnIndexOrThrow(_cursor, "normalToken");
                    final AppToken _result;
                    // Only the first row is read; with no ORDER BY, which row comes first is left
                    // to SQLite.
                    if (_cursor.moveToFirst()) {
                        final String _tmpNormalToken;
                        _tmpNormalToken = _cursor.getString(_cursorIndexOfNormalToken);
                        // AppToken takes the token in its constructor, and the primary key is set
                        // afterwards.
                        _result = new AppToken(_tmpNormalToken);
                        final String _tmpPrimaryKey;
                        _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
                        _result.setPrimaryKey(_tmpPrimaryKey);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Runs synchronously on the calling thread, unlike the Rx reads, and releases the statement in
     * finally as soon as the rows are read.
     */
    @Override
    public List<CommonPhrasesValue> getCommonPhrases() {
        final String _sql = "SELECT * FROM common_phrases";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            // Sized to the row count; an empty table yields an empty list, not null.
            final List<CommonPhrasesValue> _result = new ArrayList<CommonPhrasesValue>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CommonPhrasesValue _item;
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _item = new CommonPhrasesValue(_tmpContent);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same empty-Maybe and first-row behaviour as observeToken; account and time go to the
     * constructor and the primary key is set afterwards.
     */
    @Override
    public Maybe<LoginRecordPO> observeLoginRecord() {
        final String _sql = "SELECT * FROM login_record";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Maybe.fromCallable(new Callable<LoginRecordPO>() {
            @Override
            public LoginRecordPO call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
                    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final LoginRecordPO _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpAccount;
                        _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                        final long _tmpTime;
                        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        _result = new LoginRecordPO(_tmpAccount, _tmpTime);
                        final String _tmpPrimaryKey;
                        _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
                        _result.setPrimaryKey(_tmpPrimaryKey);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same pattern as observeToken, aimed at the app_refresh_token table.
     */
    @Override
    public Maybe<AppRefreshToken> observeRefreshToken() {
        final String _sql = "SELECT * FROM app_refresh_token";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Maybe.fromCallable(new Callable<AppRefreshToken>() {
            @Override
            public AppRefreshToken call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
                    final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
                    final AppRefreshToken _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpRefreshToken;
                        _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                        _result = new AppRefreshToken(_tmpRefreshToken);
                        final String _tmpPrimaryKey;
                        _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
                        _result.setPrimaryKey(_tmpPrimaryKey);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
