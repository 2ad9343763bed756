/*
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): the served SDK loads libImSDK.so, an Android-only native
 * library that cannot load on the JVM, so the run uses this small in-process replacement with only the members the
 * app calls.
 */
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMValueCallBack;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Group state: which groups mute everyone, and until when a member is muted. */
public class TIMGroupManagerExt {
    private static final TIMGroupManagerExt INSTANCE = new TIMGroupManagerExt();
    private final Set<String> silencedGroups = new HashSet<>();
    private final Map<String, Long> silenceUntil = new HashMap<>();

    public static TIMGroupManagerExt getInstance() {
        return INSTANCE;
    }

    public synchronized void getGroupInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfoResult>> cb) {
        List<TIMGroupDetailInfoResult> out = new ArrayList<>();
        for (String id : groupIds) out.add(new TIMGroupDetailInfoResult(id, silencedGroups.contains(id)));
        cb.onSuccess(out);
    }

    public synchronized void getSelfInfo(String groupId, TIMValueCallBack<TIMGroupSelfInfo> cb) {
        Long until = silenceUntil.get(groupId);
        cb.onSuccess(new TIMGroupSelfInfo(until == null ? 0 : until));
    }
}
