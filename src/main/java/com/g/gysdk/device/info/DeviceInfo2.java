/*
 * Holds one snapshot of device, SIM and runtime-environment details and turns it into a JSON
 * object. DeviceInfoProvider fills it through the setters. toJsonObject later reads the fields
 * back, gated by two AppConfig switches that are checked when serialising, not when values are
 * set. SIM identifiers for up to three slots are kept in separate master, slave and third fields
 * and are only merged into de-duplicated arrays during serialisation. Instances are mutable with
 * no synchronisation, and clone gives a shallow copy.
 */
package com.g.gysdk.device.info;

import android.text.TextUtils;

import com.g.gysdk.config.AppConfig;
import com.g.gysdk.util.Logger;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 设备信息
 */
public class DeviceInfo2 implements Cloneable {

    private String wifiMac;

    /**
     * Stays 0 unless a caller sets it; the shown provider sets it only when device info collection
     * is enabled.
     */
    private long timestamp = 0;

    private String model = "";

    /**
     * Build-level details, written under "build" by toJsonObject even when both AppConfig switches
     * disable collection; toString expects this to be set.
     */
    private DeviceInfo build;

    private String osVersion = "";

    /**
     * -1 marks a value that was never set.
     */
    private int sdkInt = -1;

    private String manufacturer = "";

    private String hardwareId = "";

    /**
     * Height in pixels, serialised as a string under "sh"; 0 if never set.
     */
    private int screenH;

    private int screenW;

    private String proxyHost = "";

    private boolean mobileData;

    /**
     * Stored exactly as the provider builds it and serialised under "intranetip"; stays null if
     * never set.
     */
    private String intranetIp;

    private int networkType;

    private String mac = "";

    private String androidId = "";

    private String androidAdId = "";

    private int deviceCount = -1;
    private int simCount = -1;
    private String gtDid = "";

    private boolean rooted; //是否root

    /**
     * Null until setGps runs; a null value is left out of the JSON because JSONObject.put with
     * null removes the key.
     */
    private JSONObject gps;

    private JSONObject systemProperties;

    private boolean xposed;

    private JSONArray sensorData;

    private JSONObject deepDeviceId;

    private JSONObject cpuInfo;

    private boolean virtualEnv;

    private JSONObject bluetoothInfo;


    // 主卡
    private String masterImei = "";
    private String masterImsi = "";
    private String masterIccid = "";

    // 副卡
    private String slaveIccid = "";
    /**
     * Empty strings mean no value for that slot; toJsonObject skips empty or null identifiers when
     * it builds its arrays.
     */
    private String thirdIccid = "";
    private String slaveImei = "";
    private String thirdImei = "";
    private String slaveImsi = "";
    private String thirdImsi = "";


    public String getSlaveImsi() {
        return slaveImsi;
    }

    public void setSdkInt(int sdkInt) {
        this.sdkInt = sdkInt;
    }


    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


    public void setBuild(DeviceInfo build) {
        this.build = build;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public void setSensorData(JSONArray sensorData) {
        this.sensorData = sensorData;
    }

    public void setSystemProperties(JSONObject systemProperties) {
        this.systemProperties = systemProperties;
    }

    public void setRooted(boolean rooted) {
        this.rooted = rooted;
    }

    /**
     * Expects longitude at index 0 and latitude at index 1; both are stored as strings rather than
     * numbers.
     */
    public void setGps(float[] coordinates) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Example: {116.4f, 39.9f} gives lat "39.9" and lon "116.4". Latitude is read first,
            // so a null or one-element array throws before any key is written.
            jsonObject.put("lat", String.valueOf(coordinates[1]));
            jsonObject.put("lon", String.valueOf(coordinates[0]));
        } catch (Throwable t) {
            // After a failure, gps still becomes the empty or partial object rather than staying
            // null, so a "gps" key appears in the output.
            Logger.error(t);
        }
        this.gps = jsonObject;
    }

    public String getThirdImsi() {
        return thirdImsi;
    }

    public void setScreenH(int screenH) {
        this.screenH = screenH;
    }

    public void setMasterIccid(String masterIccid) {
        this.masterIccid = masterIccid;
    }

    public void setCpuInfo(JSONObject cpuInfo) {
        this.cpuInfo = cpuInfo;
    }

    public void setVirtualEnv(boolean virtualEnv) {
        this.virtualEnv = virtualEnv;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setScreenW(int screenW) {
        this.screenW = screenW;
    }

    public void setSlaveIccid(String slaveIccid) {
        this.slaveIccid = slaveIccid;
    }

    public void setDeepDeviceId(JSONObject deepDeviceId) {
        this.deepDeviceId = deepDeviceId;
    }

    public void setXposed(boolean xposed) {
        this.xposed = xposed;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getGtDid() {
        return gtDid;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setThirdIccid(String thirdIccid) {
        this.thirdIccid = thirdIccid;
    }

    public void setBluetoothInfo(JSONObject bluetoothInfo) {
        this.bluetoothInfo = bluetoothInfo;
    }

    public void setMobileData(boolean mobileData) {
        this.mobileData = mobileData;
    }

    public String getMasterImei() {
        return masterImei;
    }

    public void setSlaveImei(String slaveImei) {
        this.slaveImei = slaveImei;
    }

    public String getMasterImsi() {
        return masterImsi;
    }

    public void setThirdImei(String thirdImei) {
        this.thirdImei = thirdImei;
    }

    public String getModel() {
        return model;
    }

    public void setSlaveImsi(String slaveImsi) {
        this.slaveImsi = slaveImsi;
    }

    public String getMac() {
        return mac;
    }

    public void setThirdImsi(String thirdImsi) {
        this.thirdImsi = thirdImsi;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setGtDid(String gtDid) {
        this.gtDid = gtDid;
    }

    public String getAndroidAdId() {
        return androidAdId;
    }

    public void setMasterImei(String masterImei) {
        this.masterImei = masterImei;
    }

    public DeviceInfo getBuild() {
        return build;
    }

    public void setMasterImsi(String masterImsi) {
        this.masterImsi = masterImsi;
    }

    public int getScreenH() {
        return screenH;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public int getScreenW() {
        return screenW;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Builds a new JSON object on every call and never changes this instance. How many keys appear
     * depends on the AppConfig switches at call time.
     */
    public JSONObject toJsonObject() {
        JSONObject object = new JSONObject();
        // imei
        Set<String> imeiSet = new HashSet<>();
        if (!TextUtils.isEmpty(this.masterImei)) {
            imeiSet.add(this.masterImei);
        }
        if (!TextUtils.isEmpty(this.slaveImei)) {
            imeiSet.add(this.slaveImei);
        }
        if (!TextUtils.isEmpty(this.thirdImei)) {
            imeiSet.add(this.thirdImei);
        }
        JSONArray imeiArray = new JSONArray(imeiSet);
        // imsi
        Set<String> imsiSet = new HashSet<>();
        if (!TextUtils.isEmpty(this.masterImsi)) {
            imsiSet.add(this.masterImsi);
        }
        if (!TextUtils.isEmpty(this.slaveImsi)) {
            imsiSet.add(this.slaveImsi);
        }
        if (!TextUtils.isEmpty(this.thirdImsi)) {
            imsiSet.add(this.thirdImsi);
        }
        JSONArray imsiArray = new JSONArray(imsiSet);
        // iccid
        Set<String> iccidSet = new HashSet<>();
        if (!TextUtils.isEmpty(this.masterIccid)) {
            iccidSet.add(this.masterIccid);
        }
        if (!TextUtils.isEmpty(this.slaveIccid)) {
            iccidSet.add(this.slaveIccid);
        }
        if (!TextUtils.isEmpty(this.thirdIccid)) {
            iccidSet.add(this.thirdIccid);
        }
        JSONArray iccidArray = new JSONArray(iccidSet);
        try {
            // Written before and independent of the AppConfig checks; omitted only when no build
            // details were set.
            if (build != null) {
                object.put("build", build.toJson());
            }
            // With device info disabled, the result holds at most "build". Otherwise the basic
            // identifiers follow.
            if (!AppConfig.isDeviceInfoDisabled()) {
                object.put("androidId", this.androidId);
                object.put("mac", this.mac);
                object.put("masterImei", this.masterImei);
                object.put("imei", imeiArray);
                // The second switch controls SIM arrays, screen size, network, environment flags
                // and the collected JSON blobs. With it on, only androidId, mac, masterImei and
                // the imei array are added.
                if (!AppConfig.isExtendedInfoDisabled()) {
                    object.put("imsi", imsiArray);
                    object.put("iccid", iccidArray);
                    object.put("masterImsi", this.masterImsi);
                    object.put("masterIccid", this.masterIccid);
                    // Screen sizes go out as strings, e.g. 1080 becomes "1080", unlike the boolean
                    // and int fields below.
                    object.put("sh", String.valueOf(this.screenH));
                    object.put("sw", String.valueOf(this.screenW));
                    object.put("androidAdId", this.androidAdId);
                    // 内网ip
                    object.put("intranetip", this.intranetIp);
                    // Unset booleans serialise as false, and an unset networkType as 0.
                    object.put("isMobData", this.mobileData);
                    object.put("isRoot", this.rooted);
                    object.put("isVirtual", this.virtualEnv);
                    object.put("hasXposed", this.xposed);
                    object.put("wifiMac", this.wifiMac);
                    object.put("networkType", this.networkType);
                    // Any of these JSON fields that is still null is dropped from the output
                    // rather than written as null.
                    object.put("gps", this.gps);
                    object.put("systemProperties", this.systemProperties);
                    object.put("sensorData", this.sensorData);
                    object.put("deepDeviceId", this.deepDeviceId);
                    object.put("cpuInfo", this.cpuInfo);
                    object.put("blueToothInfo", this.bluetoothInfo);
                }
            }
        } catch (Throwable t) {
            // Any failure is logged and whatever keys were already put are still returned, so
            // callers may get a partial object.
            Logger.error(t);
        }
        return object;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    /**
     * The only way to set androidAdId. The value is logged before it is stored.
     */
    public void setAdId(String androidAdId) {
        Logger.log("androidAdid", androidAdId);
        this.androidAdId = androidAdId;
    }

    public void setIntranetIp(String intranetIp) {
        this.intranetIp = intranetIp;
    }

    @Override
    public String toString() {
        // Produces a multi-line summary of selected fields, each written as "name = value",
        // followed by a separator line and the build details' own text.
        return new StringBuilder("gtDid = ").append(getGtDid()).append("\n")
                .append("timestamp = ").append(getTimestamp()).append("\n")
                .append("imei = ").append(getMasterImei()).append("\n")
                .append("imsi = ").append(getMasterImsi()).append("\n")
                .append("model = ").append(getModel()).append("\n")
                .append("androidId = ").append(getAndroidId()).append("\n")
                .append("adid = ").append(getAndroidAdId()).append("\n")
                .append("screenH = ").append(getScreenH()).append("\n")
                .append("screenW = ").append(getScreenW()).append("\n")
                .append("*********************************").append("\n")
                .append(getBuild().toString())
                .toString();
    }
}
