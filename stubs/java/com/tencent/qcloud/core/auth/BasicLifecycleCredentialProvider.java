/*
 * Stand-in for the Tencent COS XML SDK (com.qcloud.cos:cos-android, not served by the registry): see
 * com.tencent.cos.xml.transfer.TransferManager for what the replacement does.
 */
package com.tencent.qcloud.core.auth;

/** Asks the subclass for credentials each time they are needed. */
public abstract class BasicLifecycleCredentialProvider implements QCloudCredentialProvider {
    protected abstract QCloudLifecycleCredentials fetchNewCredentials();

    @Override
    public QCloudLifecycleCredentials getCredentials() {
        return fetchNewCredentials();
    }
}
