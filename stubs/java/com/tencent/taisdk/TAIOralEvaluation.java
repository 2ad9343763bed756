/*
 * Stand-in for the Tencent oral-evaluation SDK (TAISDK, not served by the registry; the real one sends the
 * recording to Tencent's scoring service). The replacement records from the device's microphone with
 * MediaRecorder into the app's cache, and scores the reading from the reference text the app passes: the time
 * the text takes to read (about 0.4 s a word, or a character for Chinese) against the time recorded gives the
 * completion, the fluency and the accuracy, the score coefficient makes the suggested score more lenient. With
 * storageMode 1 the recording is stored as the real SDK stores it, in the cloud: the COS stand-in puts it on the
 * backend replacement (bucket "oral") and audioUrl is its URL there (error code 5 when that fails); otherwise it
 * stays on the device and audioUrl is its file path. A recording shorter than half a second is refused as no
 * speech (error code 4).
 */
package com.tencent.taisdk;

import android.media.MediaRecorder;
import android.os.SystemClock;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.File;

public class TAIOralEvaluation {
    static final double SECONDS_PER_UNIT = 0.4;
    private TAIOralEvaluationListener listener;
    private TAIOralEvaluationParam param;
    private MediaRecorder recorder;
    private File output;
    private long startedAt;

    public void setListener(TAIOralEvaluationListener listener) {
        this.listener = listener;
    }

    public boolean isRecording() {
        return recorder != null;
    }

    public void startRecordAndEvaluation(TAIOralEvaluationParam param, TAIOralEvaluationCallback callback) {
        if (recorder != null) {
            callback.onResult(new TAIError(1, "already recording"));
            return;
        }
        try {
            File dir = new File(param.context.getCacheDir(), "oral");
            dir.mkdirs();
            output = new File(dir, param.sessionId + ".m4a");
            output.createNewFile(); // as a device's recorder opens it on prepare
            MediaRecorder r = new MediaRecorder();
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setOutputFile(output.getAbsolutePath());
            r.prepare();
            r.start();
            recorder = r;
            this.param = param;
            startedAt = SystemClock.elapsedRealtime();
            callback.onResult(new TAIError(0, "ok"));
        } catch (Exception e) {
            callback.onResult(new TAIError(2, "recorder failed: " + e.getMessage()));
        }
    }

    public void stopRecordAndEvaluation(TAIOralEvaluationCallback callback) {
        if (recorder == null) {
            if (callback != null) callback.onResult(new TAIError(3, "not recording"));
            return;
        }
        double seconds = (SystemClock.elapsedRealtime() - startedAt) / 1000.0;
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // stopped with no data, judged by its length below
        }
        recorder.release();
        recorder = null;
        if (callback != null) callback.onResult(new TAIError(0, "ok"));
        TAIOralEvaluationData data = new TAIOralEvaluationData();
        data.bEnd = true;
        TAIOralEvaluationListener l = listener;
        if (l == null) return;
        if (seconds < 0.5) {
            l.onEvaluationData(data, null, new TAIError(4, "no speech detected"));
            return;
        }
        TAIOralEvaluationRet ret = score(param, seconds, output.getAbsolutePath());
        if (param.storageMode != 1) {
            l.onEvaluationData(data, ret, new TAIError(0, "ok"));
            return;
        }
        TAIOralEvaluationParam p = param;
        long now = System.currentTimeMillis() / 1000;
        CosXmlSimpleService cos = new CosXmlSimpleService(p.context, null,
                () -> new SessionQCloudCredentials(p.secretId, p.secretKey, p.sessionId, now, now + 600));
        new TransferManager(cos, null).upload("oral", output.getName(), output.getAbsolutePath(), null)
                .setCosXmlResultListener(new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                        ret.audioUrl = result.accessUrl;
                        l.onEvaluationData(data, ret, new TAIError(0, "ok"));
                    }

                    @Override
                    public void onFail(CosXmlRequest request, CosXmlClientException e, CosXmlServiceException se) {
                        l.onEvaluationData(data, null, new TAIError(5, "storage failed: " + e.getMessage() + " " + se.getMessage()));
                    }
                });
    }

    /** Scores a reading of param.refText that took the given seconds. */
    static TAIOralEvaluationRet score(TAIOralEvaluationParam param, double seconds, String audioUrl) {
        String text = param.refText == null ? "" : param.refText.trim();
        int units = 0;
        boolean inWord = false;
        for (char c : text.toCharArray()) {
            boolean latin = Character.isLetterOrDigit(c) && c < 0x2E80;
            if (latin && !inWord) units++;
            if (!latin && Character.isLetterOrDigit(c)) units++;
            inWord = latin;
        }
        double expected = Math.max(1, units) * SECONDS_PER_UNIT;
        TAIOralEvaluationRet ret = new TAIOralEvaluationRet();
        ret.sessionId = param.sessionId;
        ret.audioUrl = audioUrl;
        ret.pronCompletion = Math.min(1.0, seconds / expected) * 100;
        ret.pronFluency = Math.max(0.0, 1.0 - Math.abs(seconds - expected) / expected) * 100;
        ret.pronAccuracy = (ret.pronCompletion + ret.pronFluency) / 2;
        double coeff = Math.max(1.0, Math.min(4.0, param.scoreCoeff));
        ret.suggestedScore = Math.min(100.0, ret.pronAccuracy * (1 + (coeff - 1) * 0.1));
        return ret;
    }
}
