/*
 * Stand-in for the Tencent COS XML SDK (com.qcloud.cos:cos-android, not served by the registry): see
 * TransferManager for what the replacement does.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * One upload, run on its own thread. Listeners may be set after the upload started (as the app does): the state,
 * the progress and the outcome reached so far are handed to a listener when it is set.
 */
public class COSXMLUploadTask {
    private final CosXmlSimpleService service;
    private final CosXmlRequest request;
    private final String srcPath;
    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private TransferStateListener stateListener;
    private TransferState state = TransferState.WAITING;
    private long complete, target;
    private COSXMLUploadTaskResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    /**
     * Unlike the SDK's task, this stub has no pause, resume or cancel.
     */
    COSXMLUploadTask(CosXmlSimpleService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.srcPath = srcPath;
    }

    public synchronized void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
        if (listener != null && target > 0) listener.onProgress(complete, target);
    }

    public synchronized void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
        deliver();
    }

    public synchronized void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
        if (listener != null) listener.onStateChanged(state);
    }

    void run() {
        setState(TransferState.IN_PROGRESS);
        File file = new File(srcPath);
        QCloudLifecycleCredentials credentials = service.credentialProvider == null ? null : service.credentialProvider.getCredentials();
        if (!file.isFile()) {
            fail(new CosXmlClientException("file not found: " + srcPath), null);
        } else if (credentials == null || !credentials.isValid()) {
            fail(new CosXmlClientException("credentials missing or expired"), null);
        } else {
            try {
                // One PUT of the whole file, where the SDK splits large files into a multipart
                // upload.
                String url = System.getProperty("study.server", "http://127.0.0.1:18080/") + "cos/"
                        + URLEncoder.encode(request.bucket, "UTF-8") + "/" + URLEncoder.encode(request.cosPath, "UTF-8");
                HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
                http.setRequestMethod("PUT");
                http.setDoOutput(true);
                http.setFixedLengthStreamingMode(file.length());
                // Sends the secret id itself as Authorization, where the SDK sends a signature
                // made with the secret key.
                http.setRequestProperty("Authorization", credentials.getSecretId());
                http.setRequestProperty("x-cos-security-token", credentials.getToken());
                long total = file.length(), sent = 0;
                try (InputStream in = new FileInputStream(file); OutputStream out = http.getOutputStream()) {
                    byte[] buffer = new byte[64 * 1024];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        progress(sent += n, total);
                    }
                }
                int code = http.getResponseCode();
                if (code / 100 == 2) {
                    COSXMLUploadTaskResult ok = new COSXMLUploadTaskResult();
                    ok.httpCode = code;
                    ok.accessUrl = url;
                    succeed(ok);
                } else {
                    fail(null, new CosXmlServiceException(code, http.getResponseMessage()));
                }
                http.disconnect();
            } catch (Exception e) {
                fail(new CosXmlClientException(String.valueOf(e.getMessage())), null);
            }
        }
    }

    private synchronized void setState(TransferState state) {
        this.state = state;
        if (stateListener != null) stateListener.onStateChanged(state);
    }

    private synchronized void progress(long complete, long target) {
        this.complete = complete;
        this.target = target;
        if (progressListener != null) progressListener.onProgress(complete, target);
    }

    private synchronized void succeed(COSXMLUploadTaskResult result) {
        this.result = result;
        setState(TransferState.COMPLETED);
        deliver();
    }

    private synchronized void fail(CosXmlClientException client, CosXmlServiceException service) {
        // the app's listener takes both as non-null: the one that did not happen says so
        clientException = client != null ? client : new CosXmlClientException("service error");
        serviceException = service != null ? service : new CosXmlServiceException(0, "no answer from the service");
        setState(TransferState.FAILED);
        deliver();
    }

    private void deliver() {
        CosXmlResultListener listener = resultListener;
        if (listener == null) return;
        if (result != null) {
            resultListener = null;
            listener.onSuccess(request, result);
        } else if (clientException != null) {
            resultListener = null;
            listener.onFail(request, clientException, serviceException);
        }
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }
}
