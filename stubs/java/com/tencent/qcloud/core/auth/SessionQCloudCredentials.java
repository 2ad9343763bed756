/*
 * Stand-in for the Tencent COS XML SDK (com.qcloud.cos:cos-android, not served by the registry): see
 * com.tencent.cos.xml.transfer.TransferManager for what the replacement does.
 */
package com.tencent.qcloud.core.auth;

/** Temporary credentials: an id and key with their session token, valid from start to expired (epoch seconds). */
public class SessionQCloudCredentials implements QCloudLifecycleCredentials {
    private final String secretId;
    private final String secretKey;
    private final String token;
    private final long startTime;
    private final long expiredTime;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long startTime, long expiredTime) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
        this.startTime = startTime;
        this.expiredTime = expiredTime;
    }

    @Override public String getSecretId() { return secretId; }

    public String getSecretKey() { return secretKey; }

    @Override public String getToken() { return token; }

    @Override
    public boolean isValid() {
        long now = System.currentTimeMillis() / 1000;
        return now >= startTime && now <= expiredTime;
    }
}
