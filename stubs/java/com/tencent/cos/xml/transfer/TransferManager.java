/*
 * Stand-in for the Tencent COS XML SDK (com.qcloud.cos:cos-android, not served by the registry). The app only
 * uploads files: the replacement sends each one to the object store of the backend replacement, whose address is
 * the study.server setting (the one ServerApi reads), as PUT <study.server>cos/<bucket>/<key>, with the session
 * token of the temporary credentials the backend issued for that key; the object's URL there is the accessUrl.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;

public class TransferManager {
    private final CosXmlSimpleService service;

    public TransferManager(CosXmlSimpleService service, TransferConfig config) {
        // The config is dropped in this stub; the SDK's would set the slice size and the multipart
        // threshold.
        this.service = service;
    }

    /** Starts sending the file at srcPath as the object bucket/cosPath; uploadId (a resumed upload) is not used. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(service, bucket, cosPath, srcPath);
        new Thread(task::run, "cos-upload").start();
        return task;
    }
}
