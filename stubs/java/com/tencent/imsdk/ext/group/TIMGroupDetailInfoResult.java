/*
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): the served SDK loads libImSDK.so, an Android-only native
 * library that cannot load on the JVM, so the run uses this small in-process replacement with only the members the
 * app calls.
 */
package com.tencent.imsdk.ext.group;

/** A group's details; silenceAll = everyone is muted. */
public class TIMGroupDetailInfoResult {
    private final String groupId;
    private final boolean silenceAll;

    public TIMGroupDetailInfoResult(String groupId, boolean silenceAll) {
        this.groupId = groupId;
        this.silenceAll = silenceAll;
    }

    public String getGroupId() {
        return groupId;
    }

    public boolean isSilenceAll() {
        return silenceAll;
    }
}
