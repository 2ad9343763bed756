/*
 * Stand-in for the GeTui one-click login SDK's GYManager (com.getui:gysdk, vendor repository only). Carrier
 * one-click sign-in is a sign-in service that cannot be had here, so this is a plain stand-in: init() starts the
 * SDK locally and broadcasts a successful init to the app's GyMessageReceiver (action "com.getui.gy.action." + the
 * GETUI_APPID meta-data of the app's manifest); the number pre-fetch (ePreLogin) always answers onFailed with
 * "not available", so the pre-login result is never valid and the app offers its other sign-in ways; the sign-in
 * itself (eAccountLogin) fails the same way.
 */
package com.g.gysdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.cmic.sso.sdk.AuthRegisterViewConfig;
import com.g.gysdk.cta.ELoginThemeConfig;

public class GYManager {
    public static final int CODE_NOT_AVAILABLE = -1;
    private static final GYManager INSTANCE = new GYManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String channel;

    public static GYManager getInstance() {
        return INSTANCE;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void init(Context context) {
        // Reports success at once, where the SDK reports the outcome of its own setup.
        Intent intent = new Intent(GyMessageReceiver.ACTION_PREFIX + appId(context))
                .setPackage(context.getPackageName())
                .putExtra(GyMessageReceiver.EXTRA_TYPE, GyMessageReceiver.TYPE_INIT)
                .putExtra(GyMessageReceiver.EXTRA_INIT_RESULT, true);
        context.sendBroadcast(intent);
    }

    /** No carrier number can be pre-fetched here: the callback always fails, on the main thread. */
    public void ePreLogin(int timeout, GyCallBack callBack) {
        mainHandler.post(() -> callBack.onFailed(
                GYResponse.obtain(false, CODE_NOT_AVAILABLE, "one-click login is not available")));
    }

    public boolean isPreLoginResultValid() {
        // Always false here, where the SDK answers whether a pre-fetched number is still usable.
        return false;
    }

    /** There is no carrier sign-in page here: the sign-in always fails with "not available", on the main thread. */
    public void eAccountLogin(ELoginThemeConfig config, GyCallBack callBack) {
        mainHandler.post(() -> callBack.onFailed(
                GYResponse.obtain(false, CODE_NOT_AVAILABLE, "one-click login is not available")));
    }

    /** Views for the carrier's sign-in page, which is never shown here. */
    public void addRegisterViewConfig(String key, AuthRegisterViewConfig config) {
    }

    /** Closes the carrier's sign-in page: none is ever open here. */
    public void finishAuthActivity() {
    }

    /** Cancels a pending sign-in: eAccountLogin has already answered. */
    public void cancelELogin() {
    }

    private static String appId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData.getString("GETUI_APPID", "") : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
