/*
 * Stand-in for the Tencent oral-evaluation SDK (TAISDK, not served by the registry): see TAIOralEvaluation for
 * what the replacement does.
 */
package com.tencent.taisdk;

public interface TAIOralEvaluationCallback {
    void onResult(TAIError error);
}
