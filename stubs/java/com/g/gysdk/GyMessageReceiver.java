/*
 * Stand-in for the GeTui one-click login SDK's GyMessageReceiver (com.getui:gysdk, vendor repository only): the
 * app registers a subclass for the SDK's broadcast "com.getui.gy.action.<app id>", and this turns each broadcast
 * into its callback. GYManager sends the init result this way.
 */
package com.g.gysdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class GyMessageReceiver extends BroadcastReceiver {
    static final String ACTION_PREFIX = "com.getui.gy.action.";
    static final String EXTRA_TYPE = "gy_type";
    static final String EXTRA_INIT_RESULT = "gy_init_result";
    static final int TYPE_INIT = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only init broadcasts are dispatched, so onGyUidReceived and onError are never called
        // here, unlike the SDK.
        if (intent.getIntExtra(EXTRA_TYPE, 0) == TYPE_INIT) {
            onInit(context, intent.getBooleanExtra(EXTRA_INIT_RESULT, false));
        }
    }

    public abstract void onInit(Context context, boolean isInit);

    public abstract void onGyUidReceived(Context context, String uid);

    public abstract void onError(Context context, GYResponse response);
}
