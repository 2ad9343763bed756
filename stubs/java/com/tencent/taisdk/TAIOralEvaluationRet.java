/*
 * Stand-in for the Tencent oral-evaluation SDK (TAISDK, not served by the registry): see TAIOralEvaluation for
 * what the replacement does.
 */
package com.tencent.taisdk;

/** The result: scores 0-100 and where the recording is kept. */
public class TAIOralEvaluationRet {
    public String sessionId;
    public String audioUrl;
    public double pronAccuracy;
    public double pronFluency;
    public double pronCompletion;
    public double suggestedScore;
}
