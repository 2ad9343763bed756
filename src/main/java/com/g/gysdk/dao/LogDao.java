/*
 * Persists log entries as key/value rows in table "l", encrypting both with AppConfig.getKey
 * before insert and decrypting values on read. createTableSql and dropTableSql supply the schema,
 * while save, queryAllValues and clear work on rows through the injected db. Errors are logged and
 * swallowed, so callers see no exception.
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

public class LogDao extends AbstractDao {

    public LogDao(Database db) {
        this.db = db;
    }

    /**
     * Builds: CREATE TABLE IF NOT EXISTS l(key TEXT PRIMARY KEY,value TEXT), and logs the
     * statement before returning it.
     */
    public static String createTableSql() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("CREATE TABLE IF NOT EXISTS")
                .append(" ")
                .append(Log.TABLE_NAME)
                .append("(")

                .append(Log.COLUMN_KEY)
                .append(" ")
                .append("TEXT")
                .append(" ")
                .append("PRIMARY KEY")
                .append(",")

                .append(Log.COLUMN_VALUE)
                .append(" ")
                .append("TEXT")

                .append(")");

        Logger.log(buffer.toString());
        return buffer.toString();
    }

    public static String dropTableSql() {
        return "DROP TABLE IF EXISTS " + Log.TABLE_NAME;
    }

    /**
     * Both columns hold ciphertext under AppConfig.getKey, and queryAllValues decrypts only the
     * value column.
     */
    private ContentValues buildValues(String key, String value) {

        ContentValues values = new ContentValues();
        values.put(Log.COLUMN_KEY, CryptoUtils.encrypt(key, AppConfig.getKey()));
        values.put(Log.COLUMN_VALUE, CryptoUtils.encrypt(value, AppConfig.getKey()));
        return values;
    }

    public void save(String key, String value) {
        try {
            db.insert(Log.TABLE_NAME, buildValues(key, value));
        } catch (Exception e) {
            Logger.log("LogDao:insert", e.toString());
        }
    }

    /**
     * Returns only the decrypted values, in cursor order, and drops the keys. An error mid-scan
     * returns the rows collected so far, and the cursor is closed on every path.
     */
    public List<String> queryAllValues() {
        ArrayList<String> logs = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.query(Log.TABLE_NAME, null, null, null, null);
            if (cursor != null) {
                String fetchLog;
                while (cursor.moveToNext()) {
                    fetchLog = cursor.getString(cursor.getColumnIndex(Log.COLUMN_VALUE));
                    fetchLog = CryptoUtils.decrypt(fetchLog, AppConfig.getKey());
                    logs.add(fetchLog);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            CursorUtils.close(cursor);
        }
        return logs;
    }

    /**
     * Clears the table through db.delete with no column or value filter.
     */
    public void clear() {
        try {
            db.delete(Log.TABLE_NAME, (String[]) null, (String[]) null);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static class Log {

        public static final String TABLE_NAME = "l";
        public static final String COLUMN_KEY = "key";
        public static final String COLUMN_VALUE = "value";
    }
}
