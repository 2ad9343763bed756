/*
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): the served SDK loads libImSDK.so, an Android-only native
 * library that cannot load on the JVM, so the run uses this small in-process replacement with only the members the
 * app calls.
 */
package com.tencent.imsdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A message: its elements, its conversation, and who sent it. */
public class TIMMessage {
    private static final java.util.concurrent.atomic.AtomicLong IDS = new java.util.concurrent.atomic.AtomicLong();
    private final List<TIMElem> elements = new ArrayList<>();
    private final long uniqueId = IDS.incrementAndGet();
    TIMConversation conversation;
    String sender;
    String senderNickname;
    TIMGroupMemberInfo senderGroupMemberProfile;
    boolean self;
    /** The IM service's sequence number of the message (0 until it is sent or received). */
    long seq;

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

    /** An id no other message of this process has. */
    public long getMsgUniqueId() {
        return uniqueId;
    }

    public boolean isSelf() {

        return self;
    }

    /** A message of the group's history as the IM service keeps it (stand-in only: read by TIMConversationExt). */
    public static TIMMessage fromHistory(JSONObject o, TIMConversation conversation) {
        TIMMessage m = fromWire(o);
        m.conversation = conversation;
        m.self = m.sender.equals(TIMManager.getInstance().getLoginUser());
        return m;
    }

    /** The IM service's sequence number (stand-in only: the history's anchor). */
    public long seq() {
        return seq;
    }

    /** Answers at once (callers read the profile right after the call). */
    public void getSenderProfile(TIMValueCallBack<TIMUserProfile> cb) {
        cb.onSuccess(new TIMUserProfile(sender, senderNickname));
    }

    /** The message as the IM service carries it: its elements (Text, Custom, Face). */
    JSONObject toWire() throws JSONException {
        JSONArray elems = new JSONArray();
        for (TIMElem e : elements) {
            JSONObject o = new JSONObject().put("type", e.getType().name());
            if (e instanceof TIMTextElem) o.put("text", ((TIMTextElem) e).getText());
            if (e instanceof TIMCustomElem) {
                o.put("data", new String(((TIMCustomElem) e).getData(), StandardCharsets.UTF_8));
                o.put("ext", new String(((TIMCustomElem) e).getExt(), StandardCharsets.UTF_8));
            }
            if (e instanceof TIMFaceElem) o.put("data", new String(((TIMFaceElem) e).getData(), StandardCharsets.UTF_8));
            elems.put(o);
        }
        return new JSONObject().put("elems", elems);
    }

    /** A message received from the IM service. */
    static TIMMessage fromWire(JSONObject o) {
        TIMMessage m = new TIMMessage();
        m.seq = o.optLong("seq");
        m.sender = o.optString("sender");
        m.senderNickname = o.optString("nickname", null);
        m.senderGroupMemberProfile = new TIMGroupMemberInfo(o.optInt("role", 200));
        JSONArray elems = o.optJSONArray("elems");
        for (int i = 0; elems != null && i < elems.length(); i++) {
            JSONObject e = elems.optJSONObject(i);
            byte[] data = e.optString("data").getBytes(StandardCharsets.UTF_8);
            switch (e.optString("type")) {
                case "Text":
                    TIMTextElem text = new TIMTextElem();
                    text.setText(e.optString("text"));
                    m.addElement(text);
                    break;
                case "Custom":
                    TIMCustomElem custom = new TIMCustomElem();
                    custom.setData(data);
                    custom.setExt(e.optString("ext").getBytes(StandardCharsets.UTF_8));
                    m.addElement(custom);
                    break;
                case "Face":
                    TIMFaceElem face = new TIMFaceElem();
                    face.setData(data);
                    m.addElement(face);
                    break;
                case "GroupTips":
                    TIMGroupTipsElem tips = new TIMGroupTipsElem(TIMGroupTipsType.valueOf(e.optString("tipsType")));
                    JSONArray members = e.optJSONArray("members");
                    for (int j = 0; members != null && j < members.length(); j++) {
                        JSONObject member = members.optJSONObject(j);
                        tips.getMemberInfoList().add(new TIMGroupTipsElemMemberInfo(member.optString("identifier"), member.optLong("shutupTime")));
                        tips.getChangedUserInfo().put(member.optString("identifier"),
                                new TIMUserProfile(member.optString("identifier"), member.optString("nickName", null)));
                    }
                    m.addElement(tips);
                    break;
                default:
                    break;
            }
        }
        return m;
    }
}
