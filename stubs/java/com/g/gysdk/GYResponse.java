/* Stand-in for the GeTui one-click login SDK's GYResponse (com.getui:gysdk, vendor repository only): a call's outcome. */
package com.g.gysdk;

public class GYResponse {
    private final boolean success;
    private final int code;
    private final String msg;
    /**
     * Never set here, so getGyuid() gives null; the SDK fills it in.
     */
    private String gyuid;

    private GYResponse(boolean success, int code, String msg) {
        this.success = success;
        this.code = code;
        this.msg = msg;
    }

    public static GYResponse obtain(boolean success, int code, String msg) {
        return new GYResponse(success, code, msg);
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getGyuid() {
        return gyuid;
    }

    @Override
    public String toString() {
        return "GYResponse{success=" + success + ", code=" + code + ", msg=" + msg + ", gyuid=" + gyuid + "}";
    }
}
