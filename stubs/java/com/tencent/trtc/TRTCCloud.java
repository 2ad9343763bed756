/*
 * Stand-in for the TRTC real-time audio/video SDK (com.tencent.liteav:LiteAVSDK_TRTC): the served SDK needs its
 * Android native libraries and a different, newer API, so the run uses this plain replacement (no capture, no
 * network media) with only the members the app calls. The room's media state (who is in it, whose camera, mic and
 * screen share are on) is kept by the backend replacement (trtc/v1/room/...): this client publishes its own state
 * there and reports the other members' changes to its listener, on the main thread. Video views get a label
 * instead of frames.
 */
package com.tencent.trtc;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.standin.Loopback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class TRTCCloud {
    private static TRTCCloud instance;
    private TRTCCloudListener listener = new TRTCCloudListener() {};
    private volatile String userId;
    private volatile int roomId;
    private Loopback.Poller poller;
    private boolean camera, mic, videoMuted, audioMuted;
    private TXCloudVideoView localView;
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private final Map<String, JSONObject> members = new HashMap<>();

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        if (instance != null) instance.exitRoom();
        instance = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener == null ? new TRTCCloudListener() {} : listener;
    }

    /** Enters the room: publishes this user's presence and starts following the others. */
    public synchronized void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        exitRoom();
        userId = params.userId;
        roomId = params.roomId;
        members.clear();
        publish(true);
        poller = new Loopback.Poller("trtc-poll", 300, this::poll);
        // onEnterRoom always gets 0 here, and the scene, sdkAppId and userSig are unused. The SDK
        // passes the time taken in milliseconds on success or a negative error code on failure,
        // and it also reports failures through onError, which this class never calls.
        Loopback.main(() -> listener.onEnterRoom(0));
    }

    public synchronized void exitRoom() {
        if (poller == null) return;
        poller.stop();
        poller = null;
        camera = mic = false;
        publish(false);
        userId = null;
        Loopback.main(() -> listener.onExitRoom(0));
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        camera = true;
        localView = view;
        if (view != null) view.render("camera · " + userId);
        publish(true);
    }

    public void stopLocalPreview() {
        camera = false;
        if (localView != null) localView.clear();
        publish(true);
    }

    public void muteLocalVideo(boolean mute) {
        videoMuted = mute;
        publish(true);
    }

    public void startLocalAudio() {
        mic = true;
        publish(true);
    }

    public void stopLocalAudio() {
        mic = false;
        publish(true);
    }

    public void muteLocalAudio(boolean mute) {
        audioMuted = mute;
        publish(true);
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        remoteViews.put(userId, view);
        if (view != null) view.render("video · " + userId);
    }

    public void stopRemoteView(String userId) {
        TXCloudVideoView view = remoteViews.remove(userId);
        if (view != null) view.clear();
    }

    /**
     * These four do nothing here. The SDK mutes that user's remote video or audio, applies the
     * encoder settings and sets the screen-share fill mode.
     */
    public void muteRemoteVideoStream(String userId, boolean mute) {}

    public void muteRemoteAudio(String userId, boolean mute) {}

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {}

    public void setRemoteSubStreamViewFillMode(String userId, int mode) {}

    public void startRemoteSubStreamView(String userId, TXCloudVideoView view) {
        remoteViews.put("sub/" + userId, view);
        if (view != null) view.render("screen · " + userId);
    }

    public void stopRemoteSubStreamView(String userId) {
        TXCloudVideoView view = remoteViews.remove("sub/" + userId);
        if (view != null) view.clear();
    }

    /** Sends this user's state (in the room or not, camera and mic publishing) to the room. */
    private void publish(boolean present) {
        String user = userId;
        int room = roomId;
        if (user == null) return;
        boolean video = camera && !videoMuted, audio = mic && !audioMuted;
        Loopback.background(() -> {
            try {
                Loopback.call("trtc/v1/room/" + room + "/state", new JSONObject().put("userId", user)
                        .put("present", present).put("video", video).put("audio", audio));
            } catch (Exception e) {
                // the state is sent again with the next change
            }
        });
    }

    /** Compares the room's members with the last look and reports what changed. */
    private void poll() {
        String self = userId;
        if (self == null) return;
        JSONArray list;
        try {
            list = (JSONArray) Loopback.call("trtc/v1/room/" + roomId + "/members", null);
        } catch (Exception e) {
            return;
        }
        Map<String, JSONObject> now = new HashMap<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject m = list.optJSONObject(i);
            if (!self.equals(m.optString("userId"))) now.put(m.optString("userId"), m);
        }
        synchronized (this) {
            if (self != userId) return;
            for (Map.Entry<String, JSONObject> e : now.entrySet()) {
                JSONObject before = members.get(e.getKey());
                String id = e.getKey();
                JSONObject m = e.getValue();
                if (before == null) Loopback.main(() -> listener.onRemoteUserEnterRoom(id));
                for (String kind : new String[]{"video", "audio", "subStream"}) {
                    boolean on = m.optBoolean(kind), was = before != null && before.optBoolean(kind);
                    if (on != was) Loopback.main(() -> changed(kind, id, on));
                }
            }
            for (String id : members.keySet()) {
                if (now.containsKey(id)) continue;
                JSONObject before = members.get(id);
                for (String kind : new String[]{"video", "audio", "subStream"})
                    if (before.optBoolean(kind)) Loopback.main(() -> changed(kind, id, false));
                Loopback.main(() -> listener.onRemoteUserLeaveRoom(id, 0));
            }
            members.clear();
            members.putAll(now);
        }
    }

    private void changed(String kind, String id, boolean on) {
        if (kind.equals("video")) listener.onUserVideoAvailable(id, on);
        else if (kind.equals("audio")) listener.onUserAudioAvailable(id, on);
        else listener.onUserSubStreamAvailable(id, on);
    }
}
