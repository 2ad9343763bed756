/*
 * Stand-in for the Tencent oral-evaluation SDK (TAISDK, not served by the registry): see TAIOralEvaluation for
 * what the replacement does.
 */
package com.tencent.taisdk;

/** One piece of the recording; bEnd marks the last one, which carries the final result. */
public class TAIOralEvaluationData {
    public int seqId;
    public boolean bEnd;
    public byte[] audio;
}
