/*
 * Stand-in for the Tencent COS XML SDK (com.qcloud.cos:cos-android, not served by the registry): see
 * com.tencent.cos.xml.transfer.TransferManager for what the replacement does.
 */
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
    String getSecretId();

    /** The session token that goes with the temporary key. */
    String getToken();

    /** Whether the credentials hold at this moment (seconds since the epoch within [start, expired]). */
    boolean isValid();
}
