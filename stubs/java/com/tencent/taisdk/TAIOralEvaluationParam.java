/*
 * Stand-in for the Tencent oral-evaluation SDK (TAISDK, not served by the registry): see TAIOralEvaluation for
 * what the replacement does.
 */
package com.tencent.taisdk;

import android.content.Context;

/** The evaluation settings the app fills in. */
public class TAIOralEvaluationParam {
    public Context context;
    public String appId;
    public String sessionId;
    public int workMode;
    public int storageMode;
    public int serverType;
    public int fileType;
    public int evalMode;
    public double scoreCoeff;
    public String refText;
    public String secretId;
    public String secretKey;
}
