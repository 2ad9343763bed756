/*
 * Stand-in for the Tencent COS XML SDK (com.qcloud.cos:cos-android, not served by the registry): see
 * com.tencent.cos.xml.transfer.TransferManager for what the replacement does.
 */
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
