/*
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): the served SDK loads libImSDK.so, an Android-only native
 * library that cannot load on the JVM, so the run uses this small in-process replacement with only the members the
 * app calls.
 */
package com.tencent.imsdk;

/** A sender's place in a group; role is the group role code. */
public class TIMGroupMemberInfo {
    /**
     * Role only; the SDK's also names the user.
     */
    private final int role;

    public TIMGroupMemberInfo(int role) {
        this.role = role;
    }

    public int getRole() {
        return role;
    }
}
