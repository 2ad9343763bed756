/*
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): the served SDK loads libImSDK.so, an Android-only native
 * library that cannot load on the JVM, so the run uses this small in-process replacement with only the members the
 * app calls.
 */
package com.tencent.imsdk;

import com.tencent.standin.Loopback;

import org.json.JSONObject;

/** Group membership: joining a group on the IM service (the backend replacement). */
public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Joins the group as the logged-in user; 6014 when nobody is logged in, 10013 when already a member. */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            Loopback.main(() -> cb.onError(6014, "not logged in"));
            return;
        }
        Loopback.background(() -> {
            try {
                // The reason is never sent in this stub, while the SDK passes it to the group's
                // admins with the request.
                JSONObject body = new JSONObject().put("identifier", user).put("groupId", groupId);
                Loopback.call("im/v1/group/join", body);
                Loopback.main(cb::onSuccess);
            } catch (Loopback.ServerError e) {
                Loopback.main(() -> cb.onError(e.code, e.getMessage()));
            } catch (Exception e) {
                Loopback.main(() -> cb.onError(6012, String.valueOf(e.getMessage())));
            }
        });
    }
}
