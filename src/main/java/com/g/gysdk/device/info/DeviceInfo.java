/*
 * Holds build and hardware details of the device as strings, plus a build time and an SDK level,
 * with plain getters and setters. toJson turns them into a JSONObject with every value as text.
 * toString lists them one per line for logging.
 */
package com.g.gysdk.device.info;

import com.g.gysdk.util.Logger;

import org.json.JSONObject;

public class DeviceInfo {
    private String brand;
    private String board;
    private String bootloader;
    private String cpuAbi;
    private String cpuAbi2;
    private String device;
    private String display;
    private String fingerprint;
    private String hardware;
    private String host;
    private String id;
    private String manufacturer;
    private String model;
    private String product;
    private String serial;
    private String tags;
    /**
     * Stays 0 until setTime is called; toJson sends it as a decimal string.
     */
    private long time;
    private String type;
    private String unknown;
    private String user;
    private String vIncremental;
    private String vRelease;
    private String vSdk;
    private String vCodename;
    /**
     * Integer SDK level, 0 until set. It is serialised as text such as "33" rather than as a JSON
     * number.
     */
    private int vSdkInt;

    /**
     * Set through setRadioVersion and written to both outputs.
     */
    private String radioVersion;

    /**
     * Each put stores a string, and org.json removes the key when the value is null, so string
     * fields never set do not appear. The two numeric fields are always converted, so "time" and
     * "vSdkInt" are present even when unset, e.g. an unset time gives "0". cpuAbi2 has no entry
     * here.
     */
    public JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("board", this.board);
            jSONObject.put("bootloader", this.bootloader);
            jSONObject.put("brand", this.brand);
            jSONObject.put("", this.cpuAbi);
            jSONObject.put("device", this.device);
            jSONObject.put("display", this.display);
            jSONObject.put("fingerprint", this.fingerprint);
            jSONObject.put("hardware", this.hardware);
            jSONObject.put("", this.id);
            jSONObject.put("manufacturer", this.manufacturer);
            jSONObject.put("model", this.model);
            jSONObject.put("product", this.product);
            jSONObject.put("radioVersion", this.radioVersion);
            jSONObject.put("serial", this.serial);
            jSONObject.put("tags", this.tags);
            // String.valueOf keeps the value exact, so 1234 becomes "1234".
            jSONObject.put("time", String.valueOf(this.time));
            jSONObject.put("host", this.host);
            jSONObject.put("type", this.type);
            jSONObject.put("unknown", this.unknown);
            jSONObject.put("user", this.user);
            jSONObject.put("vCodename", this.vCodename);
            jSONObject.put("vIncremental", this.vIncremental);
            jSONObject.put("vRelease", this.vRelease);
            jSONObject.put("vSdk", this.vSdk);
            jSONObject.put("vSdkInt", String.valueOf(this.vSdkInt));
        } catch (Exception e) {
            Logger.error(e);
        }
        return jSONObject;
    }

    public String getBoard() {
        return this.board;
    }

    public void setVSdkInt(int i) {
        this.vSdkInt = i;
    }

    public void setTime(long j) {
        this.time = j;
    }

    public void setBoard(String str) {
        this.board = str;
    }

    public String getBootloader() {
        return this.bootloader;
    }

    public void setBootloader(String str) {
        this.bootloader = str;
    }

    public String getBrand() {
        return this.brand;
    }

    public void setBrand(String str) {
        this.brand = str;
    }

    public String getCpuAbi2() {
        return this.cpuAbi2;
    }

    public void setCpuAbi2(String str) {
        this.cpuAbi2 = str;
    }

    public String getCpuAbi() {
        return this.cpuAbi;
    }

    public void setCpuAbi(String str) {
        this.cpuAbi = str;
    }

    public String getDevice() {
        return this.device;
    }

    public void setDevice(String str) {
        this.device = str;
    }

    public String getDisplay() {
        return this.display;
    }

    public void setDisplay(String str) {
        this.display = str;
    }

    public String getFingerprint() {
        return this.fingerprint;
    }

    public void setFingerprint(String str) {
        this.fingerprint = str;
    }

    public String getHardware() {
        return this.hardware;
    }

    public void setHardware(String str) {
        this.hardware = str;
    }

    public String getHost() {
        return this.host;
    }

    public void setHost(String str) {
        this.host = str;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String str) {
        this.id = str;
    }

    public String getManufacturer() {
        return this.manufacturer;
    }

    public void setManufacturer(String str) {
        this.manufacturer = str;
    }

    public String getModel() {
        return this.model;
    }

    public void setModel(String str) {
        this.model = str;
    }

    public String getProduct() {
        return this.product;
    }

    public void setProduct(String str) {
        this.product = str;
    }

    public String getSerial() {
        return this.serial;
    }

    public void setSerial(String str) {
        this.serial = str;
    }

    public String getTags() {
        return this.tags;
    }

    public void setTags(String str) {
        this.tags = str;
    }

    public long getTime() {
        return this.time;
    }

    public void setType(String str) {
        this.type = str;
    }

    public String getType() {
        return this.type;
    }

    public void setUnknown(String str) {
        this.unknown = str;
    }

    public String getUnknown() {
        return this.unknown;
    }

    public void setUser(String str) {
        this.user = str;
    }

    public String getUser() {
        return this.user;
    }

    public void setVCodename(String str) {
        this.vCodename = str;
    }

    public String toString() {
        // Every field, including cpuAbi2 and radioVersion, gets one " Build.name = value" line.
        // Null strings print as "null" and unset numbers as 0.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(" Build.brand = " + getBrand()).append("\n");
        stringBuffer.append(" Build.board = " + getBoard()).append("\n");
        stringBuffer.append(" Build.bootloader = " + getBootloader()).append("\n");
        stringBuffer.append(" Build.cpu_abi = " + getCpuAbi()).append("\n");
        stringBuffer.append(" Build.cpu_abi2 = " + getCpuAbi2()).append("\n");
        stringBuffer.append(" Build.device = " + getDevice()).append("\n");
        stringBuffer.append(" Build.display = " + getDisplay()).append("\n");
        stringBuffer.append(" Build.fingerprint = " + getFingerprint()).append("\n");
        stringBuffer.append(" Build.hardware = " + getHardware()).append("\n");
        stringBuffer.append(" Build.host = " + getHost()).append("\n");
        stringBuffer.append(" Build.id = " + getId()).append("\n");
        stringBuffer.append(" Build.manufacturer = " + getManufacturer()).append("\n");
        stringBuffer.append(" Build.model = " + getModel()).append("\n");
        stringBuffer.append(" Build.product = " + getProduct()).append("\n");
        stringBuffer.append(" Build.serial = " + getSerial()).append("\n");
        stringBuffer.append(" Build.tags = " + getTags()).append("\n");
        stringBuffer.append(" Build.time = " + getTime()).append("\n");
        stringBuffer.append(" Build.type = " + getType()).append("\n");
        stringBuffer.append(" Build.unknown = " + getUnknown()).append("\n");
        stringBuffer.append(" Build.user = " + getUser()).append("\n");
        stringBuffer.append(" Build.vIncremental = " + getVIncremental()).append("\n");
        stringBuffer.append(" Build.vRelease = " + getVRelease()).append("\n");
        stringBuffer.append(" Build.vSdk = " + getVSdk()).append("\n");
        stringBuffer.append(" Build.vSdkInt = " + getVSdkInt()).append("\n");
        stringBuffer.append(" Build.vCodename = " + getVCodename()).append("\n");
        stringBuffer.append(" Build.RadioVersion = " + getRadioVersion()).append("\n");
        // Values are read through the getters, and the result ends with a newline after the last
        // field.
        return stringBuffer.toString();
    }

    public String getVCodename() {
        return this.vCodename;
    }

    public void setVIncremental(String str) {
        this.vIncremental = str;
    }

    public String getVIncremental() {
        return this.vIncremental;
    }

    public void setVRelease(String str) {
        this.vRelease = str;
    }

    public String getVRelease() {
        return this.vRelease;
    }

    public void setVSdk(String str) {
        this.vSdk = str;
    }

    public String getVSdk() {
        return this.vSdk;
    }

    public void setRadioVersion(String str) {
        this.radioVersion = str;
    }

    public int getVSdkInt() {
        return this.vSdkInt;
    }

    public String getRadioVersion() {
        return this.radioVersion;
    }
}
