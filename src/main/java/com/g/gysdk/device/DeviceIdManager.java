/*
 * Produces a stable device id and stores encoded string values in several places. getDeviceId
 * looks first in memory, then in the stored "GT_SETTING_DID_KEY" value, then in IdStore. Only when
 * all of these are empty does it build a new id from MAC, IMEI and Android id, and it then writes
 * the id back to every store. Values pass through ValueCodec on the way in and out. They are kept
 * in SharedPreferences, a config file under external storage and a legacy slot, and are read back
 * in the order legacy, external, preferences.
 */
package com.g.gysdk.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.g.gysdk.device.info.AppInfo;
import com.g.gysdk.device.info.DeviceInfo2;
import com.g.gysdk.device.info.DeviceInfoProvider;
import com.g.gysdk.device.util.ConfigFile;
import com.g.gysdk.device.util.DeviceUtils;
import com.g.gysdk.device.util.DigestUtils;
import com.g.gysdk.device.util.ExternalStorage;
import com.g.gysdk.device.util.IdStore;
import com.g.gysdk.device.util.ValueCodec;
import com.g.gysdk.util.Logger;

import java.io.File;
import java.util.HashMap;

public class DeviceIdManager {
    /**
     * Set once through double-checked locking. The volatile write makes the built object visible
     * to threads that skip the lock.
     */
    private static volatile DeviceIdManager instance;
    private Context context;
    /**
     * In-memory copy of the id; once set, getDeviceId returns it without touching storage.
     */
    private String deviceId;
    private DeviceInfo2 cache;
    private AppInfo appInfo;

    private void init(Context context) {
        this.context = context;
        this.cache = DeviceInfoProvider.getDeviceInfo(context);
        this.appInfo = DeviceInfoProvider.getAppInfo(context);
    }

    private void writeEncodedWithKey(String value, String key, String state) {

        // Nothing is written when encoding yields an empty string, so any earlier stored value
        // stays in place.
        final String encoded = ValueCodec.encode(state, value);
        if (!TextUtils.isEmpty(encoded)) {
            writeToPrefs(key, encoded);
            writeToExternal(key, encoded);
            writeLegacy(key, encoded);
        }
    }

    private synchronized String getDeviceId() {
        try {
            // 优先检查内存中是否已有缓存
            if (isNotEmpty(deviceId)) {
                return deviceId;
            }

            String keystoreId = IdStore.read();
            // Both sources are read before choosing, so the IdStore copy can be filled below when
            // it is empty.
            String preferenceId = readStoredValue("GT_SETTING_DID_KEY");

            /**
             * 设备码来源优先级
             *
             * 如果 preferenceId 和 keystoreId 都不为空，使用 preferenceId
             * 如果 preferenceId 为空，keystoreId 不为空，使用 keystoreId
             * 如果 preferenceId 和 keystoreId 都为空，本地生成设备码
             */

            // 新获取到的preferenceId优先级最高
            if (isNotEmpty(preferenceId)) {
                deviceId = preferenceId;
            } else if (isNotEmpty(keystoreId)) {
                deviceId = keystoreId;
            }

            // 在没有preferenceId和keystoreId的情况下，生成自己本地设备码
            if (!isNotEmpty(deviceId)) {
                deviceId = generateDeviceId();
            }

            // 如果keystoreId为空，将设备码保存到keystore
            if (!isNotEmpty(keystoreId)) {
                // Only an empty IdStore is written. An existing IdStore value is left alone even
                // when the preferences value differs from it.
                IdStore.save(deviceId);
            }

            // 保存设备码
            writeEncoded(deviceId, "GT_SETTING_DID_KEY");
            return deviceId;
        } catch (Throwable t) {
            Logger.error(t);
            return "";
        }
    }

    /**
     * Uses the same lookup order as readStoredValue, but decodes the stored text with the caller's
     * keyState. Returns null when every store is empty.
     */
    private String decodeStored(String key, String keyState) {
        String ID = readLegacy(key);
        if (TextUtils.isEmpty(ID)) {
            ID = readFromExternal(key);
            if (TextUtils.isEmpty(ID)) {
                ID = readFromPrefs(key);
                if (TextUtils.isEmpty(ID)) {
                    return null;
                }
            }
        }
        return ValueCodec.decode(keyState, ID);
    }

    /**
     * 生成自己的设备码
     */
    private String generateDeviceId() {
        // 内存缓存是否存在，不存在尝试重新生成
        if (cache == null) {
            // Rebuilt here only if init left the cache null.
            cache = DeviceInfoProvider.getDeviceInfo(context);
        }
        // MAC地址
        String mac = cache.getMac();
        // 主IMEI
        String master = cache.getMasterImei();
        if (TextUtils.isEmpty(master)) {
            master = DeviceUtils.getImei(context, true);
        }
        // Android_id
        String aid = cache.getAndroidId();
        if (TextUtils.isEmpty(aid)) {
            aid = DeviceUtils.getAndroidId(context, true);
        }
        // 通过以上三个参数，生成设备码
        String fingerPrint = mac + master + aid;
        return DigestUtils.digest(fingerPrint.getBytes());
    }

    private String readStoredValue(String key) {
        String ID = readLegacy(key);
        // 读取外部存储文件．
        if (TextUtils.isEmpty(ID)) {
            ID = readFromExternal(key);
            // 读取preferences 存储文件．
            if (TextUtils.isEmpty(ID)) {
                ID = readFromPrefs(key);

                if (TextUtils.isEmpty(ID)) {
                    return null;
                }
            }
        }
        // The first non-empty source wins, so a value in the external file shadows a different
        // value in preferences.
        return ValueCodec.decode("", ID);

    }

    private void writeEncoded(String state, String key) {
        // Here state is the value to store and key is where it goes; writeToPrefs takes them in
        // the opposite order.
        final String encoded = ValueCodec.encode("", state);
        if (!TextUtils.isEmpty(encoded)) {
            writeToPrefs(key, encoded);
            writeToExternal(key, encoded);
            writeLegacy(key, encoded);
        }
    }

    private String readLegacy(String key) {
        return "";
    }

    private void writeLegacy(String key, String value) {
    }

    private String readFromExternal(String key) {
        if (ExternalStorage.isReadable()) {
            HashMap<String, String> configs = ConfigFile.read(android.os.Environment.getExternalStorageDirectory() + File.separator + ".GidConfig" + File.separator + "", "UTF-8");
            // HashMap.get gives null for a missing key. Callers treat null like an empty string
            // and fall through to preferences.
            return configs.get(key);
        }
        return "";
    }

    private boolean writeToExternal(String key, String value) {
        try {
            if (ExternalStorage.isWritable()) {
                String path = android.os.Environment.getExternalStorageDirectory() + File.separator + ".GidConfig" + File.separator + "";
                // The whole file is read, one key is changed and the whole map is written back, so
                // other keys are kept. Returns false when storage is not writable or an error is
                // caught.
                HashMap<String, String> configs = ConfigFile.read(path, "UTF-8");
                configs.put(key, value);
                return ConfigFile.write(path, configs);
            }
        } catch (Throwable e) {
            Logger.error(e);
        }
        return false;

    }

    private String readFromPrefs(String key) {
        SharedPreferences sp = context.getSharedPreferences("", Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    private void writeToPrefs(String key, String value) {
        try {
            SharedPreferences sp = context.getSharedPreferences("", Context.MODE_PRIVATE);
            sp.edit().putString(key, value).apply();
        } catch (Throwable e) {
            Logger.error(e);
        }

    }

    private boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }

    public static DeviceIdManager getInstance(Context context) {
        DeviceIdManager result = instance;
        if (result == null) {
            synchronized (DeviceIdManager.class) {
                result = instance;
                if (result == null) {
                    // The first caller's context is kept; contexts passed to later calls are
                    // ignored.
                    instance = result = new DeviceIdManager(context);
                }
            }
        }
        return result;
    }

    public DeviceIdManager(Context context) {
        init(context);
    }

    public synchronized DeviceInfo2 getCache() {
        try {
            // Device info is fetched again on every call and stamped with the id. If that throws,
            // the previous cache object is returned.
            cache = DeviceInfoProvider.getDeviceInfo(context);
            cache.setGtDid(getDeviceId());
        } catch (Throwable e) {
            Logger.error(e);
        }
        return cache;
    }

    public synchronized String getStoredValue(String key) {
        return readStoredValue(key);
    }

    public synchronized void storeValue(String key, String value) {
        writeEncoded(value, key);
    }

    public synchronized void storeConfig(String key, String value, String state) {

        writeEncodedWithKey(value, key, state);
    }

    public synchronized AppInfo getAppInfo() {
        if (appInfo == null) {
            appInfo = DeviceInfoProvider.getAppInfo(context);
        }
        return appInfo;
    }

    public synchronized String getDecodedValue(String key, String keyState) {
        return decodeStored(key, keyState);
    }

    public void setDeviceKey(String deviceKey) {
        if (cache != null) {
            cache.setAdId(deviceKey);
        }
    }

    public void clearValue(String value) {
        // Each store gets an empty string. Once the writes land, readStoredValue finds nothing and
        // returns null for this key.
        writeToPrefs(value, "");
        writeToExternal(value, "");
        writeLegacy(value, "");
    }
}
