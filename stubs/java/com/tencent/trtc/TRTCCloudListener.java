/*
 * Stand-in for the TRTC real-time audio/video SDK (com.tencent.liteav:LiteAVSDK_TRTC): the served SDK needs its
 * Android native libraries and a different, newer API, so the run uses this plain replacement (no capture, no
 * network media) with only the members the app calls.
 */
package com.tencent.trtc;

/** Room events; every method does nothing unless overridden. */
public abstract class TRTCCloudListener {
    public void onEnterRoom(long result) {}

    public void onExitRoom(int reason) {}

    public void onRemoteUserEnterRoom(String userId) {}

    public void onRemoteUserLeaveRoom(String userId, int reason) {}

    public void onUserVideoAvailable(String userId, boolean available) {}

    public void onUserAudioAvailable(String userId, boolean available) {}

    public void onUserSubStreamAvailable(String userId, boolean available) {}

    public void onError(int errCode, String errMsg, android.os.Bundle extraInfo) {}
}
