/*
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): the served SDK loads libImSDK.so, an Android-only native
 * library that cannot load on the JVM, so the run uses this small in-process replacement with only the members the
 * app calls.
 */
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.standin.Loopback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** History of a conversation, as the IM service keeps it. */
public class TIMConversationExt {
    private final TIMConversation conversation;

    public TIMConversationExt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    /**
     * Up to count messages older than lastMsg, newest first; without lastMsg, those before the user logged in (the
     * later ones arrive through the message listeners).
     */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            Loopback.main(() -> cb.onError(6014, "not logged in"));
            return;
        }
        long before = lastMsg != null && lastMsg.seq() > 0 ? lastMsg.seq() : TIMManager.getInstance().getLoginSeq() + 1;
        Loopback.background(() -> {
            try {
                JSONObject r = (JSONObject) Loopback.call("im/v1/group/history?groupId=" + URLEncoder.encode(conversation.getPeer(), "UTF-8")
                        + "&identifier=" + URLEncoder.encode(user, "UTF-8") + "&before=" + before + "&count=" + count, null);
                JSONArray wire = r.optJSONArray("messages");
                List<TIMMessage> out = new ArrayList<>();
                for (int i = 0; wire != null && i < wire.length(); i++) out.add(TIMMessage.fromHistory(wire.optJSONObject(i), conversation));
                Loopback.main(() -> cb.onSuccess(out));
            } catch (Loopback.ServerError e) {
                Loopback.main(() -> cb.onError(e.code, e.getMessage()));
            } catch (Exception e) {
                Loopback.main(() -> cb.onError(6012, String.valueOf(e.getMessage())));
            }
        });
    }
}
