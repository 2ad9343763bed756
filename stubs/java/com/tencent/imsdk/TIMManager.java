/*
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): the served SDK loads libImSDK.so, an Android-only native
 * library that cannot load on the JVM, so the run uses this small in-process replacement with only the members the
 * app calls. The IM service itself is the backend replacement (im/v1/...): login checks the user's signature there,
 * messages are sent there, and the group messages of other members (and the teacher's commands) are fetched from
 * there and handed to the message listeners on the main thread.
 */
package com.tencent.imsdk;

import android.content.Context;

import com.tencent.standin.Loopback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The IM entry point: one conversation per (type, peer). */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private final Map<String, TIMConversation> conversations = new HashMap<>();
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, String> nicknames = new ConcurrentHashMap<>();
    volatile String loginUser;
    private TIMUserConfig userConfig;
    private Loopback.Poller poller;
    private volatile long lastSeq;
    private volatile long loginSeq;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation c = conversations.get(key);
        if (c == null) {
            c = new TIMConversation(type, peer);
            conversations.put(key, c);
        }
        return c;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        // Ignores both arguments and always succeeds, while the SDK's init sets the SDK up from
        // the config.
        return true;
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    public TIMUserConfig getUserConfig() {
        return userConfig;
    }

    /** The identifier of the logged-in user, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Logs in on the IM service; messages arriving from then on reach the listeners. */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        Loopback.background(() -> {
            try {
                JSONObject r = (JSONObject) Loopback.call("im/v1/login",
                        new JSONObject().put("identifier", identifier).put("userSig", userSig));
                synchronized (this) {
                    if (poller != null) poller.stop();
                    loginUser = identifier;
                    lastSeq = r.optLong("seq");
                    loginSeq = lastSeq;
                    poller = new Loopback.Poller("im-poll", 300, this::poll);
                }
                Loopback.main(cb::onSuccess);
            } catch (Loopback.ServerError e) {
                Loopback.main(() -> cb.onError(e.code, e.getMessage()));
            } catch (Exception e) {
                Loopback.main(() -> cb.onError(6012, String.valueOf(e.getMessage())));
            }
        });
    }

    public synchronized void logout(TIMCallBack cb) {
        if (poller != null) poller.stop();
        poller = null;
        loginUser = null;
        if (cb != null) Loopback.main(cb::onSuccess);
    }

    /** The service's last message number when the user logged in: history ends there, live messages start after it. */
    public long getLoginSeq() {
        return loginSeq;
    }

    /** The nickname a user was last seen with, or null. */
    String nickname(String identifier) {
        return identifier == null ? null : nicknames.get(identifier);
    }

    private void poll() {
        String user = loginUser;
        if (user == null) return;
        JSONObject r;
        try {
            r = (JSONObject) Loopback.call("im/v1/poll?identifier=" + URLEncoder.encode(user, "UTF-8") + "&after=" + lastSeq, null);
        } catch (Exception e) {
            return;
        }
        JSONArray wire = r.optJSONArray("messages");
        List<TIMMessage> batch = new ArrayList<>();
        for (int i = 0; wire != null && i < wire.length(); i++) {
            JSONObject o = wire.optJSONObject(i);
            lastSeq = Math.max(lastSeq, o.optLong("seq"));
            TIMMessage m = TIMMessage.fromWire(o);
            m.conversation = getConversation(TIMConversationType.Group, o.optString("groupId"));
            m.conversation.store(m);
            if (m.senderNickname != null) nicknames.put(m.sender, m.senderNickname);
            batch.add(m);
        }
        if (batch.isEmpty() || user != loginUser) return;
        Collections.reverse(batch);
        Loopback.main(() -> {
            for (TIMMessageListener l : listeners) l.onNewMessages(new ArrayList<>(batch));
        });
    }
}
