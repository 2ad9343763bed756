/*
 * Stand-in for the Tencent COS XML SDK (com.qcloud.cos:cos-android, not served by the registry): see
 * com.tencent.cos.xml.transfer.TransferManager for what the replacement does.
 */
package com.tencent.cos.xml.exception;

/** The request could not be made (no file, no credentials, no connection). */
public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message) { super(message); }
}
