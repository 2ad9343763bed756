/*
 * Stand-in for the Tencent IM SDK v4 (com.tencent.imsdk): the served SDK loads libImSDK.so, an Android-only native
 * library that cannot load on the JVM, so the run uses this small in-process replacement with only the members the
 * app calls.
 */
package com.tencent.imsdk;

/** A custom element: raw bytes and an "ext" tag naming what they hold. */
public class TIMCustomElem extends TIMElem {
    /**
     * This stub lacks the SDK element's desc field.
     */
    private byte[] data = new byte[0];
    private byte[] ext = new byte[0];

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getExt() {
        return ext;
    }

    public void setExt(byte[] ext) {
        this.ext = ext;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }
}
