/*
 * Captures incoming SMS verification codes through a broadcast receiver, a content observer, or
 * both, and hands each new code to the registered callback. getInstance first tears down any
 * earlier session, then creates the single instance and checks RECEIVE_SMS. It registers listeners
 * for the chosen mode and starts a 15 minute timer that calls release. Listeners call
 * onCodeReceived, which under the shared lock filters the message and extracts the code with the
 * configured template. A code equal to the last saved one is skipped. New codes go to the weakly
 * held CloudVerifyWrapper, or to ResultDispatcher when none is alive.
 */
package com.g.gysdk.sms;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.g.gysdk.CloudVerifyWrapper;
import com.g.gysdk.GYResponse;
import com.g.gysdk.api.ApiManager;
import com.g.gysdk.core.AppConfig;
import com.g.gysdk.core.ResultDispatcher;
import com.g.gysdk.util.DeviceInfo;
import com.g.gysdk.util.Logger;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description: 短信验证类，负责短信的获取、过滤、关闭等
 */
public class SmsCodeVerifier implements SmsContentObserver.ContentListener, SmsReceiver.ReceiverListener {
    /**
     * Guards creation of the instance and the whole handling of a message, so two sources
     * reporting the same SMS are processed one after the other and the duplicate check sees the
     * code saved by the first.
     */
    private static final Object lock = new Object();
    private static SmsReceiver smsReceiver = new SmsReceiver();

    public static IntentFilter smsFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");

    /**
     * 是否拥有RECEIVE_SMS权限
     */
    private static Boolean hasReceivePermission = false;

    /**
     * Static, yet assigned by the constructor; release sets it to null, after which onCodeReceived
     * delivers nothing and unregisterReceiver does nothing.
     */
    private static Context appContext;
    private String tag;
    private static SmsCodeVerifier instance;
    private String senderFilter;    //短信来源关键字过滤
    private Pattern nonDigitPattern;
    /**
     * Held weakly so this static field does not keep the caller alive; once the caller is
     * collected, codes go to ResultDispatcher instead.
     */
    private static WeakReference<CloudVerifyWrapper> callbackRef;

    /**
     * 用于匹配发送者的号码
     */
    private String phoneNumber;
    /**
     * 短信模板
     */
    private String template;
    /**
     * 超时时间
     */
    private static Timer timer;


    /**
     * 初始化 默认获取短信方式为ALL
     *
     * @param appContext 上下文
     */
    public static SmsCodeVerifier getInstance(Context appContext) {
        // Releasing first makes every call a new session: old listeners are removed and instance
        // is null, so the synchronized block below always builds a fresh instance.
        release();
        return getInstance(appContext, SmsConfig.ReceiveMode.ALL);
    }

    /**
     * 初始化
     *
     * @param appContext 上下文
     * @param mode       获取短信方式
     */
    public static SmsCodeVerifier getInstance(Context appContext, SmsConfig.ReceiveMode mode) {

        synchronized (lock) {
            if (instance == null) {

                try {
                    instance = new SmsCodeVerifier(appContext);
                    boolean hasPermission = appContext.getPackageManager().checkPermission(
                            "android.permission.RECEIVE_SMS", appContext.getPackageName()) == 0;
                    // If the permission check throws, hasReceivePermission keeps whatever value it
                    // had before.
                    hasReceivePermission = hasPermission;
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                }
                String sdk = DeviceInfo.getVersion();
                // Listeners and the timeout are set up only when the reported version is empty or
                // at least 8; otherwise the instance exists but receives nothing.
                if (TextUtils.isEmpty(sdk) || Integer.valueOf(sdk) >= 8) {
                    initByMode(appContext, mode);
                }
            }
            return instance;
        }
    }

    public static Timer getTimer() {
        return timer;
    }

    public static Timer setTimer(Timer timer1) {
        timer = timer1;
        return timer1;
    }

    /**
     * 停止接收短信
     */
    public static void release() {
        try {
            //关闭观察者与广播监听器
            applyMode(SmsConfig.listenMode);
            if (callbackRef != null) callbackRef.clear();
        } catch (Exception e) {
            SmsLogger.log(SmsCodeVerifier.class.getName(), e.getMessage());
        } finally {
            appContext = null;
            instance = null;
        }
    }


    public static void setCallback(CloudVerifyWrapper cloudVerifyWrapper) {
        callbackRef = new WeakReference<CloudVerifyWrapper>(cloudVerifyWrapper);
    }

    /**
     * 禁用观察者与广播监听器
     *
     * @param listenMode 短信监听模式
     */
    private static void applyMode(SmsConfig.ReceiveMode listenMode) {
        try {
            switch (listenMode) {
                case OBSERVER:
                    SmsContentObserver.release();
                    break;

                case RECEIVER:
                    unregisterReceiver();
                    break;

                default:
                    SmsContentObserver.release();
                    unregisterReceiver();
                    break;
            }

        } catch (Exception e) {
            SmsLogger.log(SmsCodeVerifier.class.getName(), e.getMessage());

        }
    }

    private String extractCode(String senderNumber, String smsBody) {
        String smsCode = "";
        try {
            if (!TextUtils.isEmpty(phoneNumber)) {
                // When phoneNumber is set, both it and the sender are reduced to digits before
                // comparing, so "12-34" and "+1234" count as equal.
                Matcher numMatcher = nonDigitPattern.matcher(senderNumber);
                Matcher preNumberMatcher = nonDigitPattern.matcher(phoneNumber);
                String numString = numMatcher.replaceAll("").trim();
                String preNumber = preNumberMatcher.replaceAll("").trim();
                if (!numString.equals(preNumber)) {
                    SmsLogger.log(tag, "------->手机号不匹配");
                    return smsCode;
                }
            }


            if (!TextUtils.isEmpty(senderFilter)) {
                // The keyword is looked for in the message body, not in the sender address; a body
                // without it yields an empty code.
                if (!smsBody.contains(senderFilter)) {
                    SmsLogger.log(tag, "------->短信源不匹配");
                    return smsCode;
                }
            }


            template = AppConfig.getSmsTemplate();

            // With no template configured, every message that passes the filters yields an empty
            // code.
            if (!TextUtils.isEmpty(template)) {

                // Both placeholders become digit groups, and group 1 is whichever placeholder
                // comes first in the template. For example, template "code ${code}, valid ${time}
                // min" on body "code 4821, valid 5 min" gives "4821".
                String regEx = template.replace("${code}", "(\\d+)").replace("${time}", "(\\d+)");
                Pattern pattern = Pattern.compile(regEx);
                Matcher matcher = pattern.matcher(smsBody);


                // When the pattern occurs several times in the body, the last occurrence wins.
                while (matcher.find()) {
                    smsCode = matcher.group(1);
                }

                if (TextUtils.isEmpty(smsCode)) {
                    SmsLogger.log(tag, "------->模板不匹配");
                }
            }

        } catch (Exception e) {
            Logger.error(e);
        }

        SmsLogger.log(tag, "sms code extracted");

        return smsCode;
    }


    private static void unregisterReceiver() {
        try {
            // Unregistering a receiver that was never registered throws; the catch below absorbs
            // that, which matters because release calls this even in modes where registration was
            // skipped.
            if (appContext != null && smsReceiver != null) {
                appContext.unregisterReceiver(smsReceiver);

            }
        } catch (Exception e) {
            SmsLogger.log(SmsCodeVerifier.class.getName(), e.getMessage());
        }
    }

    private SmsCodeVerifier(Context appContext) {
        tag = getClass().getName();
        nonDigitPattern = Pattern.compile("[^0-9]");
        // Writes the static context shared with release and onCodeReceived.
        this.appContext = appContext;
    }


    /**
     * 超时时间
     */
    private static void startTimeout() {
        // Any previous timer is cancelled so that only one timeout is pending.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // 15 * 60 * 1000 = 900000 ms, a 15 minute listening window after which release stops both
        // sources.
        long period = 15 * 60 * 1000;
        timer = new Timer();
        final TimerTask task = new TimerTask() {
            public void run() {
                // release does not touch the timer, so the task cancels and clears it itself.
                SmsCodeVerifier.release();
                SmsCodeVerifier.getTimer().cancel();
                SmsCodeVerifier.setTimer(null);
                Logger.debug("sms code timer cancel");

            }
        };

        timer.schedule(task, period);
    }


    /**
     * 短信初始化
     *
     * @param context 上下文
     * @param mode    监听模式
     */
    private static void initByMode(Context context, SmsConfig.ReceiveMode mode) {

        Logger.debug("initByMode");
        // Recorded before registering, so release later knows which sources to tear down.
        SmsConfig.listenMode = mode;
        switch (mode) {
            case OBSERVER:
                SmsContentObserver.getInstance(context);
                // Listener fields are static on the observer and receiver classes, so they point
                // at whichever instance was created last.
                SmsContentObserver.listener = instance;
                break;
            case RECEIVER:
                try {
                    // Only broadcasters holding BROADCAST_SMS can deliver to this receiver.
                    context.registerReceiver(smsReceiver, smsFilter, "android.permission.BROADCAST_SMS", null);
                    smsReceiver.listener = instance;
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            default:
                try {
                    // On API 23 and later without RECEIVE_SMS, the broadcast path is skipped but
                    // the observer is still set up.
                    if (Build.VERSION.SDK_INT >= 23 && !hasReceivePermission) {
                        //未授予RECEIVE_SMS权限
                        SmsLogger.log(SmsCodeVerifier.class.getName(), "没有打开权限");
                    } else {
                        context.registerReceiver(smsReceiver, smsFilter, "android.permission.BROADCAST_SMS", null);
                        smsReceiver.listener = instance;
                    }

                    SmsContentObserver.getInstance(context);
                    SmsContentObserver.listener = instance;
                } catch (Exception e) {
                    Logger.error(e);
                }

                break;
        }

        // The timeout starts in every mode, even when registration failed.
        startTimeout();
    }

    public SmsCodeVerifier setNumberCheck(boolean hasCheck) {
        // Changes the global SmsConfig flag rather than a field of this object, and returns the
        // current static instance, which is null after release.
        SmsConfig.numberCheckEnabled = hasCheck;
        return SmsCodeVerifier.instance;
    }

    /**
     * 短信内容匹配
     *
     * @param senderNumber 发送者号码
     * @param smsBody      短信内容
     */
    @Override
    public void onCodeReceived(String senderNumber, String smsBody) {

        try {
            synchronized (lock) {

                SmsLogger.log(tag, "sms received");


                String code = extractCode(senderNumber, smsBody);


                // An empty code, or a session already released, ends here without delivery.
                if (appContext != null && !code.equals("")) {

                    // Compared with the last code AppConfig saved, so the same SMS seen by both
                    // the receiver and the observer is delivered once.
                    if (!code.equals(AppConfig.getLastSmsCode())) {

                        AppConfig.saveSmsCode(code);
                        SmsLogger.log(tag, "发送广播");

                        CloudVerifyWrapper cloudVerifyWrapper = null;
                        if (callbackRef != null) {
                            cloudVerifyWrapper = callbackRef.get();
                        } else {
                            Logger.error("cloudVerifyProxyWeakReference is null");
                        }
                        if (cloudVerifyWrapper != null) {
                            GYResponse obtain = GYResponse.obtain(true, 11000, code);
                            if (AppConfig.isGyuidEnabled()) {
                                obtain.setGyuid(AppConfig.getGyuid());
                            }
                            cloudVerifyWrapper.onFetchVerifyCodeSuccess(obtain);
                        } else {
                            // Without a live callback, the result goes through ResultDispatcher
                            // with the same value 11000 used for the callback.
                            ResultDispatcher.getInstance().dispatch(11000, code);
                        }



                        ApiManager.getInstance().sendSmsCodeIfReady();
                    }

                }


                SmsLogger.log(tag, "sms code extracted");

                // With autoClear, any non-empty code ends the session, even a repeat that was not
                // delivered again.
                if (SmsConfig.autoClear) {
                    if (!TextUtils.isEmpty(code)) {
                        SmsCodeVerifier.release();
                    }
                }

            }
        } catch (Exception e) {
            Logger.error(e);
        }

    }
}
