/*
 * Stores runtime settings as encrypted key/value rows in table "r" and reads them back as strings
 * or ints. Keys and values are encrypted with AppConfig.getKey on write. A lookup encrypts the
 * requested key, matches it against the stored ciphertext and decrypts the value it finds.
 * Construction seeds the table from DefaultSettings when no version entry exists. Read failures
 * fall back to the caller's default, and write failures are only logged.
 */
package com.g.gysdk.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.g.gysdk.base.AppConfig;
import com.g.gysdk.config.DefaultSettings;
import com.g.gysdk.common.tools.CursorUtils;
import com.g.gysdk.util.CryptoUtils;
import com.g.gysdk.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RunTimeDao extends AbstractDao {

    public RunTimeDao(Database db) {
        Logger.log("GYSDK-RunTimeDao", "new RunTimeDao");
        this.db = db;
        // Seeding runs in the constructor, so each new instance repeats the version check.
        seedDefaults(DefaultSettings.getDefaults());
    }

    /**
     * Builds: CREATE TABLE IF NOT EXISTS r(key TEXT PRIMARY KEY,value TEXT).
     */
    public static String createTableSql() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("CREATE TABLE IF NOT EXISTS")
                .append(" ")
                .append(RunTime.TABLE_NAME)
                .append("(")

                .append(RunTime.COLUMN_KEY)
                .append(" ")
                .append("TEXT")
                .append(" ")
                .append("PRIMARY KEY")
                .append(",")

                .append(RunTime.COLUMN_VALUE)
                .append(" ")
                .append("TEXT")

                .append(")");

        Logger.log(buffer.toString());
        return buffer.toString();
    }

    public static String dropTableSql() {
        return "DROP TABLE IF EXISTS " + RunTime.TABLE_NAME;
    }

    // Writes the defaults only while no version entry is stored yet
    private void seedDefaults(Map<String, String> defaults) {

        // Also skipped when AppConfig.getKey is empty; otherwise each default entry is encrypted
        // and all are written in one insertAll call.
        if ("".equals(getString(RunTime.EXT_VERSION_KEY, ""))) {
            if (!TextUtils.isEmpty(AppConfig.getKey())) {
                ArrayList<ContentValues> values = new ArrayList<>();
                for (Map.Entry<String, String> entry : defaults.entrySet()) {
                    values.add(buildValues(entry.getKey(), entry.getValue()));
                }
                db.insertAll(RunTime.TABLE_NAME, values);
            }
        }
    }

    private ContentValues buildValues(String key, String value) {

        ContentValues values = new ContentValues();
        values.put(RunTime.COLUMN_KEY, CryptoUtils.encrypt(key, AppConfig.getKey()));
        values.put(RunTime.COLUMN_VALUE, CryptoUtils.encrypt(value, AppConfig.getKey()));
        return values;
    }

    /**
     * Returns an empty string when no row matches or the query throws. Because the match compares
     * ciphertexts, a row is found only when encrypting the key again yields the stored text.
     */
    private String queryValue(String key) {
        String value = "";
        Cursor cursor = null;
        try {
            cursor = db.query(
                    RunTime.TABLE_NAME,
                    new String[]{RunTime.COLUMN_KEY},
                    new String[]{CryptoUtils.encrypt(key, AppConfig.getKey())},
                    null,
                    null
            );
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    // Uses the first matching row.
                    cursor.moveToFirst();
                    value = cursor.getString(cursor.getColumnIndexOrThrow(RunTime.COLUMN_VALUE));
                    value = CryptoUtils.decrypt(value, AppConfig.getKey());
                }
            }
        } catch (Exception e) {
            Logger.log("GYSDK-RunTimeDao:query", e.toString());
        } finally {
            CursorUtils.close(cursor);
        }
        return value;
    }

    public void remove(String key) {
        try {
            db.delete(RunTime.TABLE_NAME, new String[]{RunTime.COLUMN_KEY}, new String[]{CryptoUtils.encrypt(key, AppConfig.getKey())});
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Stored as decimal text: putInt(k, 42) writes "42", which getInt parses back.
     */
    public void putInt(String key, int value) {
        putString(key, String.valueOf(value));
    }

    public void putLong(String key, long value) {
        putString(key, String.valueOf(value));
    }

    public void putString(String key, String value) {

        try {
            db.insert(RunTime.TABLE_NAME, null, buildValues(key, value));
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * A missing or empty value returns defaultValue. A non-numeric value makes Integer.valueOf
     * throw, which is caught, so a stored "abc" also yields defaultValue.
     */
    public int getInt(String key, int defaultValue) {

        try {
            String value = queryValue(key);
            if (!TextUtils.isEmpty(value)) {
                return Integer.valueOf(value);
            }
        } catch (Exception e) {
            Logger.log("GYSDK-RunTimeDao:read", e.toString());

        }
        return defaultValue;
    }

    public void store(String key, String value) {
        putString(key, value);
    }

    /**
     * A stored empty string counts as missing and returns defaultValue.
     */
    public String getString(String key, String defaultValue) {

        try {
            String value = queryValue(key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        } catch (Exception e) {
            Logger.log("GYSDK-RunTimeDao:read", e.toString());
        }
        return defaultValue;
    }

    /**
     * Decrypts every key and value into a map; an error mid-scan returns the entries read so far.
     */
    public Map<String, String> getAll() {
        HashMap<String, String> keyValues = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = db.query(RunTime.TABLE_NAME, null, null, null, null);
            if (cursor != null) {
                String key;
                String value;
                while (cursor.moveToNext()) {
                    key = cursor.getString(cursor.getColumnIndex(RunTime.COLUMN_KEY));
                    value = cursor.getString(cursor.getColumnIndex(RunTime.COLUMN_VALUE));
                    keyValues.put(CryptoUtils.decrypt(key, AppConfig.getKey()), CryptoUtils.decrypt(value, AppConfig.getKey()));
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            CursorUtils.close(cursor);
        }

        return keyValues;
    }

    public static class RunTime {
        public static final String TABLE_NAME = "r";
        public static final String COLUMN_KEY = "key";
        public static final String COLUMN_VALUE = "value";

        /**
         * Once this key is present, the constructor no longer seeds defaults.
         */
        public static final String EXT_VERSION_KEY = "version";
    }
}
