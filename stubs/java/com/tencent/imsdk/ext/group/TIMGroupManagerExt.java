/*
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): the served SDK loads libImSDK.so, an Android-only native
 * library that cannot load on the JVM, so the run uses this small in-process replacement with only the members the
 * app calls.
 */
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.standin.Loopback;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** Group state on the IM service: whether a group mutes everyone, and until when the user is muted in it. */
public class TIMGroupManagerExt {
    private static final TIMGroupManagerExt INSTANCE = new TIMGroupManagerExt();

    public static TIMGroupManagerExt getInstance() {
        return INSTANCE;
    }

    private static JSONObject info(String groupId) throws Exception {
        String user = TIMManager.getInstance().getLoginUser();
        return (JSONObject) Loopback.call("im/v1/group/info?groupId=" + URLEncoder.encode(groupId, "UTF-8")
                + "&identifier=" + URLEncoder.encode(user == null ? "" : user, "UTF-8"), null);
    }

    public void getGroupInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfoResult>> cb) {
        Loopback.background(() -> {
            try {
                List<TIMGroupDetailInfoResult> out = new ArrayList<>();
                for (String id : groupIds) out.add(new TIMGroupDetailInfoResult(id, info(id).optBoolean("silenceAll")));
                Loopback.main(() -> cb.onSuccess(out));
            } catch (Loopback.ServerError e) {
                Loopback.main(() -> cb.onError(e.code, e.getMessage()));
            } catch (Exception e) {
                Loopback.main(() -> cb.onError(6012, String.valueOf(e.getMessage())));
            }
        });
    }

    /** The user's state in the group; its silenceSeconds are the epoch seconds when the user's mute ends (0 = none). */
    public void getSelfInfo(String groupId, TIMValueCallBack<TIMGroupSelfInfo> cb) {
        Loopback.background(() -> {
            try {
                TIMGroupSelfInfo self = new TIMGroupSelfInfo(info(groupId).optLong("silenceSeconds"));
                Loopback.main(() -> cb.onSuccess(self));
            } catch (Loopback.ServerError e) {
                Loopback.main(() -> cb.onError(e.code, e.getMessage()));
            } catch (Exception e) {
                Loopback.main(() -> cb.onError(6012, String.valueOf(e.getMessage())));
            }
        });
    }
}
