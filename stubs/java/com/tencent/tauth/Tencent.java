/*
 * Stand-in for the QQ open SDK's com.tencent.tauth.Tencent: qqopensdk is not served by the registry, and QQ sign-in
 * and sharing is a sign-in service that is not rebuilt. It keeps what the app hands over for sharing and answers
 * nothing, as a phone without the QQ app would: the listener is never called back.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    /** The parameters of the last share to a QQ friend and to QZone, or null. */
    public static Bundle lastShareToQQ, lastShareToQzone;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        lastShareToQQ = params;
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        lastShareToQzone = params;
    }
}
