/*
 * Holds package, version, channel, SDK version and signature details of the host app and renders
 * them as a JSONObject and as multi-line text.
 */
package com.g.gysdk.device.info;

import com.g.gysdk.util.Logger;

import java.util.Arrays;

import org.json.JSONObject;

public class AppInfo {
    private String packageName;
    private String versionName;
    private String appName;
    private String channel;
    private int versionCode;
    private String sdkVersion;
    private String signatures;
    /**
     * gps is only read here: toString prints it and toJson leaves it out.
     */
    private float[] gps;

    public String getPackageName() {
        return this.packageName;
    }

    public void setVersionCode(int i) {
        this.versionCode = i;
    }

    public void setSignatures(String str) {
        this.signatures = str;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public void setSdkVersion(String str) {
        this.sdkVersion = str;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public void setPackageName(String str) {
        this.packageName = str;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setVersionName(String str) {
        this.versionName = str;
    }

    public String getChannel() {
        return this.channel;
    }

    public void setAppName(String str) {
        this.appName = str;
    }

    /**
     * org.json drops a key whose value is null, so unset string fields are absent from the result.
     * versionCode is turned into text first, so 12 becomes "12".
     */
    public JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("appName", this.appName);
            jSONObject.put("pkgName", this.packageName);
            jSONObject.put("", "" + this.versionCode);
            jSONObject.put("", this.versionName);
            jSONObject.put("sdkVersion", this.sdkVersion);
            jSONObject.put("signatures", this.signatures);
            jSONObject.put("channel", this.channel);
        } catch (Exception e) {
            Logger.error(e);
        }
        return jSONObject;
    }

    public void setChannel(String str) {
        this.channel = str;
    }

    public String toString() {
        // Prints one field per line. sdkVersion and signatures are left out, and a null gps prints
        // as "null".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(" appName = " + getAppName()).append("\n");
        stringBuffer.append(" channel = " + getChannel()).append("\n");
        stringBuffer.append(" packageName = " + getPackageName()).append("\n");
        stringBuffer.append(" versionName = " + getVersionName()).append("\n");
        stringBuffer.append(" versionCode = " + getVersionCode()).append("\n");
        stringBuffer.append(" gps = " + Arrays.toString(this.gps)).append("\n");
        return stringBuffer.toString();
    }
}
