/*
 * Gathers device and app details from Android Build constants, display metrics and DeviceUtils
 * helpers. getDeviceInfo builds a DeviceInfo2 on its first successful call and keeps it in a
 * static field, so later calls return that same mutable instance. buildDeviceInfo fills the object
 * in layers controlled by AppConfig and ends with refreshDeviceInfo for SIM and connectivity
 * fields. getAppInfo builds a new AppInfo on each call. Both public methods are static
 * synchronized, so they share the class lock and never run at the same time.
 */
package com.g.gysdk.device.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import com.g.gysdk.config.AppConfig;
import com.g.gysdk.device.util.DeviceUtils;
import com.g.gysdk.device.util.NetworkUtils;
import com.g.gysdk.device.util.PackageUtils;
import com.g.gysdk.util.AppUtils;
import com.g.gysdk.util.Logger;

public class DeviceInfoProvider {

    /**
     * Set once by getDeviceInfo and never cleared here. Every caller receives and can mutate the
     * same object.
     */
    private static DeviceInfo2 cachedInfo;

    /**
     * Copies Build and Build.VERSION constants without needing a Context. This always runs,
     * whatever the AppConfig switches say.
     */
    private static DeviceInfo createBuildInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setBoard(Build.BOARD);
        deviceInfo.setBrand(Build.BRAND);
        deviceInfo.setBootloader(Build.BOOTLOADER);
        deviceInfo.setCpuAbi(Build.CPU_ABI);
        deviceInfo.setCpuAbi2(Build.CPU_ABI2);
        deviceInfo.setDevice(Build.DEVICE);
        deviceInfo.setDisplay(Build.DISPLAY);
        deviceInfo.setFingerprint(Build.FINGERPRINT);
        deviceInfo.setHardware(Build.HARDWARE);
        deviceInfo.setHost(Build.HOST);
        deviceInfo.setId(Build.ID);
        deviceInfo.setManufacturer(Build.MANUFACTURER);
        deviceInfo.setModel(Build.MODEL);
        deviceInfo.setProduct(Build.PRODUCT);
        deviceInfo.setSerial(Build.SERIAL);
        deviceInfo.setType(Build.TYPE);
        deviceInfo.setTags(Build.TAGS);
        deviceInfo.setTime(Build.TIME);
        deviceInfo.setUnknown(Build.UNKNOWN);
        deviceInfo.setUser(Build.USER);

        deviceInfo.setVIncremental(Build.VERSION.INCREMENTAL);
        deviceInfo.setVRelease(Build.VERSION.RELEASE);
        deviceInfo.setVSdk(Build.VERSION.SDK);
        deviceInfo.setVSdkInt(Build.VERSION.SDK_INT);
        deviceInfo.setVCodename(Build.VERSION.CODENAME);
        deviceInfo.setRadioVersion(Build.getRadioVersion());
        return deviceInfo;
    }

    /**
     * If buildDeviceInfo throws, the assignment never happens. The method then returns null and
     * the next call tries again.
     */
    public synchronized static DeviceInfo2 getDeviceInfo(Context context) {
        try {
            if (cachedInfo != null) {
                return cachedInfo;
            }
            cachedInfo = buildDeviceInfo(context);
        } catch (Throwable t) {
            Logger.error(t);
        }

        return cachedInfo;
    }

    // 刷新会经常发生变更的字段信息
    private static void refreshDeviceInfo(DeviceInfo2 deviceInfo, Context ctx) {
        if (AppConfig.isDeviceInfoDisabled()) {
            return;
        }
        Logger.debug((Object) "refresh some device info");
        // True only when a network is connected and it is not Wi-Fi. For example, connected on
        // cellular gives true, and connected on Wi-Fi gives false.
        deviceInfo.setMobileData(!DeviceUtils.isWifiConnected(ctx) && DeviceUtils.isNetworkConnected(ctx));
        deviceInfo.setWifiMac(DeviceUtils.getWifiMac(ctx));
        deviceInfo.setMasterImei(DeviceUtils.getMasterImei(ctx));
        deviceInfo.setMasterImsi(DeviceUtils.getMasterImsi(ctx));
        deviceInfo.setMasterIccid(DeviceUtils.getMasterIccid(ctx));
        deviceInfo.setSlaveImei(DeviceUtils.getSlaveImei(ctx));
        deviceInfo.setThirdImei(DeviceUtils.getThirdImei(ctx));
        deviceInfo.setSlaveImsi(DeviceUtils.getSlaveImsi(ctx));
        deviceInfo.setThirdImsi(DeviceUtils.getThirdImsi(ctx));
        deviceInfo.setSlaveIccid(DeviceUtils.getSlaveIccid(ctx));
        deviceInfo.setThirdIccid(DeviceUtils.getThirdIccid(ctx));
    }

    /**
     * Builds a new AppInfo on every call. A failure part way, such as a null package info, returns
     * the fields filled so far.
     */
    public synchronized static AppInfo getAppInfo(Context ctx) {
        AppInfo cachedApp = new AppInfo();
        try {
            PackageInfo pi = PackageUtils.getPackageInfo(ctx);
            cachedApp.setPackageName(pi.packageName);
            cachedApp.setVersionCode(pi.versionCode);
            cachedApp.setVersionName(pi.versionName);

            String appName = PackageUtils.getAppName(ctx);
            cachedApp.setAppName(appName);
            cachedApp.setChannel(PackageUtils.getChannel(ctx));
            // A fixed string, not read from the package.
            cachedApp.setSdkVersion("GY-2.2.0.0");
            cachedApp.setSignatures(AppUtils.getSignatures(ctx));
        } catch (Exception e) {
            Logger.error(e);
        }

        return cachedApp;
    }

    private static DeviceInfo2 buildDeviceInfo(Context ctx) {
        DeviceInfo2 deviceInfo = new DeviceInfo2();
        // Build details are attached before the switch check, so even a disabled configuration
        // returns an object with them.
        deviceInfo.setBuild(createBuildInfo());
        if (!AppConfig.isDeviceInfoDisabled()) {
            //Add timestamp
            deviceInfo.setTimestamp(System.currentTimeMillis());

            deviceInfo.setMac(DeviceUtils.getMac(ctx));
            deviceInfo.setAndroidId(DeviceUtils.getAndroidId(ctx));

            deviceInfo.setModel(Build.MODEL);
            deviceInfo.setManufacturer(Build.MANUFACTURER);
            deviceInfo.setSdkInt(Build.VERSION.SDK_INT);
            deviceInfo.setOsVersion(Build.VERSION.RELEASE);

            deviceInfo.setNetworkType(DeviceUtils.getNetworkType(ctx));
            // Joins the results of two getIntranetIp calls with a comma.
            deviceInfo.setIntranetIp(DeviceUtils.getIntranetIp() + "," + DeviceUtils.getIntranetIp());
            // Mirrors the extended-info check in toJsonObject, so these fields are neither
            // collected nor serialised when that switch is on.
            if (!AppConfig.isExtendedInfoDisabled()) {
                deviceInfo.setHardwareId(DeviceUtils.getHardwareId());

                // Taken from the resources of the given Context, in pixels.
                DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
                deviceInfo.setScreenH(dm.heightPixels);
                deviceInfo.setScreenW(dm.widthPixels);
                deviceInfo.setRooted(DeviceUtils.isRooted());
                deviceInfo.setCpuInfo(CpuInfoCollector.getInstance().getCpuInfo());
                deviceInfo.setDeepDeviceId(DeviceUtils.getDeepDeviceId(ctx));
                deviceInfo.setSystemProperties(NetworkUtils.getSystemProperties(ctx));
                deviceInfo.setXposed(DeviceUtils.hasXposed(ctx));
                deviceInfo.setSensorData(DeviceUtils.getSensorData());
                deviceInfo.setVirtualEnv(DeviceUtils.isVirtualEnv());
            }

            // Runs last and fills only the SIM, Wi-Fi MAC and mobile-data fields.
            refreshDeviceInfo(deviceInfo, ctx);
        }

        return deviceInfo;
    }
}
