/*
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): the served SDK loads libImSDK.so, an Android-only native
 * library that cannot load on the JVM, so the run uses this small in-process replacement with only the members the
 * app calls.
 */
package com.tencent.imsdk;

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

    /** Stores the message as sent by the logged-in user and reports success. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        msg.conversation = this;
        msg.sender = TIMManager.getInstance().loginUser;
        msg.self = true;
        synchronized (messages) {
            messages.add(msg);
        }
        cb.onSuccess(msg);
    }

    /** The stored messages, oldest first (stand-in only: read by TIMConversationExt for the history). */
    public List<TIMMessage> storedMessages() {
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }
}
