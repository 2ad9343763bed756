/*
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): the served SDK loads libImSDK.so, an Android-only native
 * library that cannot load on the JVM, so the run uses this small in-process replacement with only the members the
 * app calls.
 */
package com.tencent.imsdk.ext.group;

/** The logged-in user's place in a group; silenceSeconds = epoch seconds when a mute ends (0 = not muted). */
public class TIMGroupSelfInfo {
    private final long silenceSeconds;

    public TIMGroupSelfInfo(long silenceSeconds) {
        this.silenceSeconds = silenceSeconds;
    }

    public long getSilenceSeconds() {
        return silenceSeconds;
    }
}
