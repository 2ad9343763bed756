/*
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): the served SDK loads libImSDK.so, an Android-only native
 * library that cannot load on the JVM, so the run uses this small in-process replacement with only the members the
 * app calls.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** User profiles: the nickname a user last sent with, as the messages seen here carry it. */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores forceUpdate and queries no server, unlike the SDK, which fetches profiles remotely.
     */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> cb) {
        List<TIMUserProfile> out = new ArrayList<>();
        for (String id : identifiers) out.add(new TIMUserProfile(id, TIMManager.getInstance().nickname(id)));
        cb.onSuccess(out);
    }
}
