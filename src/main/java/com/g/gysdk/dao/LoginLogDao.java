/*
 * Keeps login log records in table "p", each with an autoincrement id, log text encrypted with
 * AppConfig.getKey, and a plain millisecond time. insert adds a row, queryAll reads every row back
 * into decrypted LoginLog objects, and deleteById removes one row by id. A caller can therefore
 * read the records, test isExpired on each and delete them one by one. Database errors are logged
 * and swallowed.
 */
package com.g.gysdk.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.g.gysdk.base.AppConfig;
import com.g.gysdk.common.tools.CursorUtils;
import com.g.gysdk.util.CryptoUtils;
import com.g.gysdk.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class LoginLogDao extends AbstractDao {

    public LoginLogDao(Database db) {
        this.db = db;
    }

    /**
     * Builds: CREATE TABLE IF NOT EXISTS p(a INTEGER PRIMARY KEY AUTOINCREMENT,b TEXT,c INTEGER).
     */
    public static String createTableSql() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("CREATE TABLE IF NOT EXISTS")
                .append(" ")
                .append(LoginLog.TABLE_NAME)
                .append("(")
                .append(LoginLog.COLUMN_ID)
                .append(" ")
                .append("INTEGER")
                .append(" ")
                .append("PRIMARY KEY")
                .append(" ")
                .append("AUTOINCREMENT")
                .append(",")

                .append(LoginLog.COLUMN_LOG)
                .append(" ")
                .append("TEXT")
                .append(",")

                .append(LoginLog.COLUMN_TIME)
                .append(" ")
                .append("INTEGER")

                .append(")");

        Logger.log(buffer.toString());
        return buffer.toString();
    }

    public static String dropTableSql() {
        return "DROP TABLE IF EXISTS " + LoginLog.TABLE_NAME;
    }

    /**
     * Only the log text is encrypted; time stays a plain integer.
     */
    private ContentValues buildValues(String log, long time) {

        ContentValues values = new ContentValues();
        values.put(LoginLog.COLUMN_LOG, CryptoUtils.encrypt(log, AppConfig.getKey()));
        values.put(LoginLog.COLUMN_TIME, time);
        return values;
    }

    public void insert(String log, long time) {
        try {
            db.insert(LoginLog.TABLE_NAME, buildValues(log, time));
        } catch (Exception e) {
            Logger.log("ELoginLogDao:insert", e.toString());
        }
    }

    /**
     * Matches column a against the id in string form; ids come from getId on objects returned by
     * queryAll.
     */
    public void deleteById(long id) {
        try {
            db.delete(LoginLog.TABLE_NAME, new String[]{LoginLog.COLUMN_ID}, new String[]{String.valueOf(id)});
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public List<LoginLog> queryAll() {
        ArrayList<LoginLog> results = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.query(LoginLog.TABLE_NAME, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Read with getInt and widened to the long id field.
                    int id = cursor.getInt(cursor.getColumnIndex(LoginLog.COLUMN_ID));
                    String log = cursor.getString(cursor.getColumnIndex(LoginLog.COLUMN_LOG));
                    long time = cursor.getLong(cursor.getColumnIndex(LoginLog.COLUMN_TIME));
                    String decrypt = CryptoUtils.decrypt(log, AppConfig.getKey());
                    LoginLog loginLog = new LoginLog();
                    loginLog.id = id;
                    loginLog.log = decrypt;
                    loginLog.time = time;
                    results.add(loginLog);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            CursorUtils.close(cursor);
        }
        return results;
    }

    public static class LoginLog {

        public static final String TABLE_NAME = "p";
        public static final String COLUMN_ID = "a";
        public static final String COLUMN_LOG = "b";
        public static final String COLUMN_TIME = "c";

        /**
         * Seven days in milliseconds: 7 * 24 * 60 * 60 * 1000 = 604800000.
         */
        private static long expiryMs = 7 * 24 * 60 * 60 * 1000L;

        private long id;
        private String log;
        private long time;


        /**
         * True once now passes time + 604800000, so a record stored at time T is kept through T +
         * 7 days exactly and counts as expired from the next millisecond.
         */
        public boolean isExpired() {
            return System.currentTimeMillis() > (time + expiryMs);

        }

        public long getId() {
            return id;
        }

        public String getLog() {
            return log;
        }

        @Override
        public String toString() {
            return "Bean{" +
                    "id=" + id +
                    ", log='" + log + '\'' +
                    ", time=" + time +
                    '}';
        }
    }
}
