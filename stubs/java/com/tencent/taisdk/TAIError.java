/*
 * Stand-in for the Tencent oral-evaluation SDK (TAISDK, not served by the registry): see TAIOralEvaluation for
 * what the replacement does.
 */
package com.tencent.taisdk;

/** code 0 is success. */
public class TAIError {
    public int code;
    public String desc;
    public String requestId;

    public TAIError(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
