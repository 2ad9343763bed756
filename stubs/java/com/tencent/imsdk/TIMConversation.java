/*
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): the served SDK loads libImSDK.so, an Android-only native
 * library that cannot load on the JVM, so the run uses this small in-process replacement with only the members the
 * app calls. Messages go through the IM service of the backend replacement (see TIMManager).
 */
package com.tencent.imsdk;

import com.tencent.standin.Loopback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A conversation with a peer (a group id for groups); it keeps the messages sent in it, oldest first. */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** Sends the message to the group on the IM service as the logged-in user, keeps it, then reports the outcome. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            Loopback.main(() -> cb.onError(6014, "not logged in"));
            return;
        }
        msg.conversation = this;
        msg.sender = user;
        msg.self = true;
        Loopback.background(() -> {
            try {
                // Always posts to the group endpoint, so a C2C conversation goes out as a group
                // send with the peer as its id; the SDK sends C2C messages to the user.
                JSONObject body = msg.toWire().put("groupId", peer).put("sender", user);
                JSONObject r = (JSONObject) Loopback.call("im/v1/group/send", body);
                msg.senderNickname = r.optString("nickname", null);
                msg.seq = r.optLong("seq");
                store(msg);
                Loopback.main(() -> cb.onSuccess(msg));
            } catch (Loopback.ServerError e) {
                Loopback.main(() -> cb.onError(e.code, e.getMessage()));
            } catch (Exception e) {
                Loopback.main(() -> cb.onError(6012, String.valueOf(e.getMessage())));
            }
        });
    }

    void store(TIMMessage msg) {
        synchronized (messages) {
            messages.add(msg);
        }
    }

    /** The stored messages, oldest first (stand-in only: read by TIMConversationExt for the history). */
    public List<TIMMessage> storedMessages() {
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }
}
