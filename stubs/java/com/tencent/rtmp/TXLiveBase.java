/*
 * Stand-in for LiteAV's TXLiveBase (com.tencent.liteav:LiteAVSDK_Professional): the served AAR needs its native
 * libraries (arm builds only), which cannot load on a JVM. setLicence hands the licence to no SDK: nothing checks or
 * grants it here, and no playback feature is unlocked by it.
 */
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key) {
    }
}
