/*
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): the served SDK loads libImSDK.so, an Android-only native
 * library that cannot load on the JVM, so the run uses this small in-process replacement with only the members the
 * app calls.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** A message: its elements, its conversation, and who sent it. */
public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    TIMConversation conversation;
    String sender;
    String senderNickname;
    TIMGroupMemberInfo senderGroupMemberProfile;
    boolean self;

    /** Adds an element; returns 0 on success, 1 for a null element. */
    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getSender() {
        return sender;
    }

    public String getSenderNickname() {
        return senderNickname;
    }

    public TIMGroupMemberInfo getSenderGroupMemberProfile() {
        return senderGroupMemberProfile;
    }

    public boolean isSelf() {
        return self;
    }

    /** Answers at once (callers read the profile right after the call). */
    public void getSenderProfile(TIMValueCallBack<TIMUserProfile> cb) {
        cb.onSuccess(new TIMUserProfile(sender, senderNickname));
    }
}
