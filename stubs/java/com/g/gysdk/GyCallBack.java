/* Stand-in for the GeTui one-click login SDK's GyCallBack (com.getui:gysdk, vendor repository only): the result of a call. */
package com.g.gysdk;

public interface GyCallBack {
    void onSuccess(GYResponse response);

    void onFailed(GYResponse response);
}
