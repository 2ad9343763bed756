/*
 * Global mutable switches for SMS capture, shared by the verifier, observer and receiver; the
 * window is in milliseconds, 60000 by default.
 */
package com.g.gysdk.sms;

public class SmsConfig {
    //是否启用手机匹配
    public static boolean numberCheckEnabled = false;
    //是否在获取到验证码后自动清理
    public static boolean autoClear = true;
    //监听模式
    public static ReceiveMode listenMode = ReceiveMode.ALL;
    //短信有效的时间窗口
    public static int timeWindowMillis = 60 * 1000;

    /**
     * 获取短信方式
     */
    public enum ReceiveMode {
        //监听器、观察者模式
        ALL,
        //监听器模式
        RECEIVER,
        //观察者模式
        OBSERVER
    }
}
