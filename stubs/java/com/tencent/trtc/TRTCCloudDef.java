/*
 * Stand-in for the TRTC real-time audio/video SDK (com.tencent.liteav:LiteAVSDK_TRTC): the served SDK needs its
 * Android native libraries and a different, newer API, so the run uses this plain replacement (no capture, no
 * network media) with only the members the app calls.
 */
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_VIDEO_RENDER_MODE_FILL = 0;
    public static final int TRTC_VIDEO_RENDER_MODE_FIT = 1;
    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;
    public static final int TRTC_APP_SCENE_LIVE = 1;

    /** Encoder settings (kept, not used: nothing is encoded here). */
    public static class TRTCVideoEncParam {
        public int videoResolution;
        public int videoFps = 15;
        public int videoBitrate;
    }

    /** The room to enter. */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;

        public TRTCParams() {}

        public TRTCParams(int sdkAppId, String userId, String userSig, int roomId, String privateMapKey, String businessInfo) {
            // privateMapKey and businessInfo are dropped, whereas the SDK's TRTCParams keeps both
            // as fields.
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
            this.roomId = roomId;
        }
    }
}
