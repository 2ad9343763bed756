/*
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): the served SDK loads libImSDK.so, an Android-only native
 * library that cannot load on the JVM, so the run uses this small in-process replacement with only the members the
 * app calls.
 */
package com.tencent.imsdk;

/** One part of a message; its type tells which subclass it is. */
public abstract class TIMElem {
    public abstract TIMElemType getType();
}
