/*
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): the served SDK loads libImSDK.so, an Android-only native
 * library that cannot load on the JVM, so the run uses this small in-process replacement with only the members the
 * app calls.
 */
package com.tencent.imsdk;

/** A changed group field named by a group tip. */
public class TIMGroupTipsElemGroupInfo {
    private final String content;

    public TIMGroupTipsElemGroupInfo(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
