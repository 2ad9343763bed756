/*
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): the served SDK loads libImSDK.so, an Android-only native
 * library that cannot load on the JVM, so the run uses this small in-process replacement with only the members the
 * app calls.
 */
package com.tencent.imsdk;

import java.util.List;

public interface TIMRefreshListener {
    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
