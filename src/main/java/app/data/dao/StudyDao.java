package app.data.dao;

import android.database.Cursor;

import com.renterio.study.app.AppKeyValue;
import com.renterio.study.app.AppRefreshToken;
import com.renterio.study.app.AppToken;
import com.renterio.study.module.account.LoginRecordPO;
import com.renterio.study.module.live.CommonPhrasesValue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import n1.t.k_2;

import q1.a.m;

/**
 * Room-style data access object for tokens, login records, key-value settings and common phrases.
 */
public final class StudyDao extends AppDao {
    public final n1.t.i db;
    public final n1.t.d<AppToken> appTokenInsertion;
    public final n1.t.d<AppRefreshToken> refreshTokenInsertion;
    public final n1.t.d<LoginRecordPO> loginRecordInsertion;
    public final n1.t.d<AppKeyValue> keyValueInsertion;
    public final n1.t.d<CommonPhrasesValue> commonPhrasesInsertion;
    public final n1.t.c<CommonPhrasesValue> commonPhrasesDeletion;

    @Override
    public void updatePhrase(CommonPhrasesValue phrase){


        // Every write checks the database, then runs inside a transaction that is marked
        // successful only if the statement does not throw; the finally block always ends it, so a
        // failed write rolls back.
        db.b();
        db.c();

        try {
            commonPhrasesInsertion.g(phrase);
            db.k();
        } finally {
            db.f();

        }

    }

    @Override
    public void deletePhrase(CommonPhrasesValue phrase){


        db.b();
        db.c();

        try {
            commonPhrasesDeletion.f(phrase);
            db.k();
        } finally {
            db.f();

        }

    }

    @Override
    public m<AppKeyValue> getKeyValue(String key,String account) {
        // A null key is bound as SQL NULL, and "==" against NULL is never true, so that lookup
        // finds no row.
        final String _sql = "SELECT * FROM key_value where key_word == ? and account == ?";
        final k_2 _statement = k_2.d(_sql, 2);
        if (key == null) {
            _statement.g(1);
        } else {
            _statement.s(1, key);
        }
        _statement.s(2, account);
        // The query runs lazily when the single is subscribed, not when this method is called.
        return n1.t.m.a(new Callable<AppKeyValue>() {
            @Override
            public AppKeyValue call() throws Exception {
                final Cursor _cursor = n1.t.r.b.b(db, _statement, false, null);
                try {
                    final int _cursorIndexOfKeyWord = n1.s.a.j(_cursor, "key_word");
                    final int _cursorIndexOfSetValue = n1.s.a.j(_cursor, "set_value");
                    final int _cursorIndexOfAccount = n1.s.a.j(_cursor, "account");
                    AppKeyValue _result = null;
                    if (_cursor.moveToFirst()) {
                        _result = new AppKeyValue();
                        _result.setKey_word(_cursor.getString(_cursorIndexOfKeyWord));
                        _result.setSet_value(_cursor.getString(_cursorIndexOfSetValue));
                        _result.setAccount(_cursor.getString(_cursorIndexOfAccount));
                    }
                    // An empty result is reported as an error instead of emitting null.
                    if (_result == null) {
                        throw new n1.t.b("Query returned empty result set: " + _statement.a);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The statement is released only when the callable is collected, since each
                // subscription runs the query again.
                _statement.y();
            }
        });
    }

    @Override
    public void saveToken(AppToken appToken) {

        db.b();
        db.c();

        try {
            appTokenInsertion.g(appToken);
            db.k();
        } finally {
            db.f();

        }

    }

    @Override
    public void saveRefreshToken(AppRefreshToken refreshToken) {
        db.b();
        db.c();

        try {
            refreshTokenInsertion.g(refreshToken);
            db.k();
        } finally {
            db.f();

        }

    }

    @Override
    public void saveLoginRecord(LoginRecordPO record) {

        db.b();
        db.c();

        try {
            loginRecordInsertion.g(record);
            db.k();
        } finally {
            db.f();

        }

    }

    @Override
    public void saveKeyValue(AppKeyValue keyValue) {

        db.b();
        db.c();

        try {
            keyValueInsertion.g(keyValue);
            db.k();
        } finally {
            db.f();

        }

    }

    public StudyDao(final n1.t.i __db) {
        super();
        this.db = __db;
        this.appTokenInsertion = new n1.t.d(__db) {
            @Override
            public String c() {
                // INSERT OR REPLACE overwrites an existing row with the same key, so saving again
                // updates it instead of failing.
                return "INSERT OR REPLACE INTO `app_token` (`primaryKey`,`normalToken`) VALUES (?,?)";
            }

            @Override
            public void e(n1.v.a.f.f statement, Object item) {
                AppToken value = (AppToken) item;
                if (value.getPrimaryKey() == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindString(1, value.getPrimaryKey());
                }
                if (value.getNormalToken() == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, value.getNormalToken());
                }
            }
        };
        this.refreshTokenInsertion = new n1.t.d(__db) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `app_refresh_token` (`primaryKey`,`refreshToken`) VALUES (?,?)";
            }

            @Override
            public void e(n1.v.a.f.f statement, Object item) {
                AppRefreshToken value = (AppRefreshToken) item;
                if (value.getPrimaryKey() == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindString(1, value.getPrimaryKey());
                }
                if (value.getRefreshToken() == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, value.getRefreshToken());
                }
            }
        };
        this.loginRecordInsertion = new n1.t.d(__db) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `login_record` (`primaryKey`,`account`,`time`) VALUES (?,?,?)";
            }

            @Override
            public void e(n1.v.a.f.f statement, Object item) {
                LoginRecordPO value = (LoginRecordPO) item;
                if (value.getPrimaryKey() == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindString(1, value.getPrimaryKey());
                }
                if (value.getAccount() == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, value.getAccount());
                }
                statement.a.bindLong(3, value.getTime());
            }
        };
        this.keyValueInsertion = new n1.t.d(__db) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `key_value` (`key_word`,`set_value`,`account`) VALUES (?,?,?)";
            }

            @Override
            public void e(n1.v.a.f.f statement, Object item) {
                AppKeyValue value = (AppKeyValue) item;
                if (value.getKey_word() == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindString(1, value.getKey_word());
                }
                if (value.getSet_value() == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, value.getSet_value());
                }
                if (value.getAccount() == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, value.getAccount());
                }
            }
        };
        this.commonPhrasesInsertion = new n1.t.d(__db) {
            @Override
            public String c() {
                // An id of 0 becomes NULL, so a new phrase gets a generated id while a nonzero id
                // replaces that row.
                return "INSERT OR REPLACE INTO `common_phrases` (`id`,`content`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void e(n1.v.a.f.f statement, Object item) {
                CommonPhrasesValue value = (CommonPhrasesValue) item;
                statement.a.bindLong(1, value.getId());
                if (value.getContent() == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, value.getContent());
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.commonPhrasesDeletion = new n1.t.c(__db) {
            @Override
            public String c() {
                return "DELETE FROM `common_phrases` WHERE `id` = ?";
            }

            @Override
            public void e(n1.v.a.f.f statement, Object item) {
                // Only the id is used; rows are matched by id, not content.
                statement.a.bindLong(1, ((CommonPhrasesValue) item).getId());
            }
        };
    }

    @Override
    public q1.a.d<AppToken> observeToken() {
        final String _sql = "SELECT * FROM app_token";
        final k_2 _statement = k_2.d(_sql, 0);
        // The result is wrapped as a maybe-style source that runs the query when subscribed; an
        // empty table gives null and no item.
        return new q1.a.u.e.c.c<>(new Callable<AppToken>() {
            @Override
            public AppToken call() throws Exception {
                final Cursor _cursor = n1.t.r.b.b(db, _statement, false, null);
                try {
                    final int _cursorIndexOfPrimaryKey = n1.s.a.j(_cursor, "primaryKey");
                    final int _cursorIndexOfNormalToken = n1.s.a.j(_cursor, "normalToken");
                    final AppToken _result;
                    // Only the first row is read; any other rows are ignored.
                    if (_cursor.moveToFirst()) {
                        final String _tmpNormalToken;
                        _tmpNormalToken = _cursor.getString(_cursorIndexOfNormalToken);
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
                _statement.y();
            }
        });
    }

    /**
     * Blocking read on the calling thread; returns an empty list when there are no phrases.
     */
    @Override
    public List<CommonPhrasesValue> getCommonPhrases() {
        final String _sql = "SELECT * FROM common_phrases";
        final k_2 _statement = k_2.d(_sql, 0);
        db.b();
        final Cursor _cursor = n1.t.r.b.b(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = n1.s.a.j(_cursor, "id");
            final int _cursorIndexOfContent = n1.s.a.j(_cursor, "content");
            // Sized to the row count so the list does not need to grow while rows are added.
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
            // The statement is released right after the one read because it is not reused.
            _statement.y();
        }
    }

    @Override
    public q1.a.d<LoginRecordPO> observeLoginRecord() {
        final String _sql = "SELECT * FROM login_record";
        final k_2 _statement = k_2.d(_sql, 0);
        return new q1.a.u.e.c.c<>(new Callable<LoginRecordPO>() {
            @Override
            public LoginRecordPO call() throws Exception {
                final Cursor _cursor = n1.t.r.b.b(db, _statement, false, null);
                try {
                    final int _cursorIndexOfPrimaryKey = n1.s.a.j(_cursor, "primaryKey");
                    final int _cursorIndexOfAccount = n1.s.a.j(_cursor, "account");
                    final int _cursorIndexOfTime = n1.s.a.j(_cursor, "time");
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
                _statement.y();
            }
        });
    }

    @Override
    public q1.a.d<AppRefreshToken> observeRefreshToken() {
        final String _sql = "SELECT * FROM app_refresh_token";
        final k_2 _statement = k_2.d(_sql, 0);
        return new q1.a.u.e.c.c<>(new Callable<AppRefreshToken>() {
            @Override
            public AppRefreshToken call() throws Exception {
                final Cursor _cursor = n1.t.r.b.b(db, _statement, false, null);
                try {
                    final int _cursorIndexOfPrimaryKey = n1.s.a.j(_cursor, "primaryKey");
                    final int _cursorIndexOfRefreshToken = n1.s.a.j(_cursor, "refreshToken");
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
                _statement.y();
            }
        });
    }
}
