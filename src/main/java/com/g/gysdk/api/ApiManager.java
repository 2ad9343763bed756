/*
 * Front door for the SDK's server calls. Before each call it makes sure a gyuid exists, runs the
 * request on a background executor, and reports back through a callback wrapper. Device
 * registration has several paths: a timer that retries every 25 s when no gyuid is stored, an
 * interval-gated re-register when one is, and lite, full and mini register bodies that carry
 * different amounts of device data. The singleton's sensor listener fills a per-type buffer of
 * readings, which is sampled into the full register body and into getSensorEventsJson.
 * Verification entry points check their input, store request state in AppConfig, apply daily and
 * interval limits, then post the request.
 */
package com.g.gysdk.api;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.text.TextUtils;

import com.g.gysdk.CheckBuilder;
import com.g.gysdk.CheckCallBack;
import com.g.gysdk.CloudVerifyCallBack;
import com.g.gysdk.CloudVerifyWrapper;
import com.g.gysdk.GYManager;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.g.gysdk.PicCallBack;
import com.g.gysdk.PicCallBackWrapper;
import com.g.gysdk.PicVerifyHelper;
import com.g.gysdk.ResultCallBack;
import com.g.gysdk.api.callback.LogUploadCallBack;
import com.g.gysdk.api.callback.MenuKeyCallBack;
import com.g.gysdk.api.callback.NonsenseVerifyCallBack;
import com.g.gysdk.api.callback.RegisterCallBack;
import com.g.gysdk.api.callback.RequestCallBackAdapter;
import com.g.gysdk.api.callback.SmsVerifyCallBack;
import com.g.gysdk.api.callback.TokenUploadCallBack;
import com.g.gysdk.api.callback.TokenValidateCallBack;
import com.g.gysdk.api.callback.VerifyCallBack;
import com.g.gysdk.api.request.CheckRequest;
import com.g.gysdk.api.request.CommonRequest;
import com.g.gysdk.api.request.LogUploadRequest;
import com.g.gysdk.api.request.MenuKeyRequest;
import com.g.gysdk.api.request.NonsenseVerifyRequest;
import com.g.gysdk.api.request.RegisterRequest;
import com.g.gysdk.api.request.SmsVerifyRequest;
import com.g.gysdk.api.request.TokenUploadRequest;
import com.g.gysdk.api.request.TokenValidateRequest;
import com.g.gysdk.api.request.VerifyRequest;
import com.g.gysdk.api.response.RegisterResponse;
import com.g.gysdk.api.response.ResponseParser;
import com.g.gysdk.base.AppConfig;
import com.g.gysdk.base.EventReporter;
import com.g.gysdk.base.ResultDispatcher;
import com.g.gysdk.base.SdkConfig;
import com.g.gysdk.cta.LogUploader;
import com.g.gysdk.dao.SdkStorage;
import com.g.gysdk.device.info.CpuInfoCollector;
import com.g.gysdk.device.info.DeviceInfo2;
import com.g.gysdk.device.util.DeviceUtils;
import com.g.gysdk.net.NetworkManager;
import com.g.gysdk.net.RequestCallBack;
import com.g.gysdk.net.task.TaskExecutor;
import com.g.gysdk.sms.SmsCodeVerifier;
import com.g.gysdk.util.DateUtil;
import com.g.gysdk.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide singleton. Most persistent state lives in AppConfig and SdkStorage; the fields here
 * only hold the register retry timer and the sensor buffers.
 */
public class ApiManager {
    /**
     * Created lazily by getInstance under a class lock.
     */
    private static ApiManager instance;
    /**
     * Set from AppConfig on first getInstance and replaceable through setAppContext; getAppContext
     * and postVerify read it.
     */
    private static Context appContext = null;
    /**
     * Counts attempts made by the periodic register task. Nothing shown resets it, so the
     * five-attempt budget applies across every startRegisterTask call on the singleton.
     */
    private int registerRetryCount = 0;
    /**
     * Non-null only while the periodic register task is scheduled; stopRegisterTask cancels it and
     * sets it back to null.
     */
    private Timer registerTimer;
    /**
     * Maps a sensor type constant to a JSONArray of up to 20 reading objects, each with timestamp,
     * accuracy and values.
     */
    public Map<Integer, JSONArray> sensorEvents = new HashMap<>();
    /**
     * Records raw readings into sensorEvents. Accuracy changes are ignored.
     */
    public SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {
        }

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            try {
                // Readings are bucketed by sensor type, so each type has its own 20-entry cap.
                int type = sensorEvent.sensor.getType();
                if (sensorEvents.get(type) == null) {
                    sensorEvents.put(type, new JSONArray());
                }
                // Keeps the first 20 readings per type. Later readings are dropped, not rotated
                // in.
                if (sensorEvents.get(type).length() >= 20) return;
                JSONObject object = new JSONObject();
                object.put("timestamp", sensorEvent.timestamp);
                object.put("accuracy", sensorEvent.accuracy);
                JSONArray values = new JSONArray();
                // Copies every float component, so the array length depends on the sensor (for
                // example three for an accelerometer).
                for (float value : sensorEvent.values) {
                    values.put(value);
                }
                object.put("values", values);
                sensorEvents.get(type).put(object);
            } catch (Exception e) {
                // A JSON failure only loses this one reading; the listener keeps running.
                Logger.debugObject(e);
            }
        }
    };

    /**
     * Double-checked lazy creation. appContext is filled from AppConfig only when the instance is
     * first built.
     */
    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                    appContext = AppConfig.getContext();
                }
            }
        }
        return instance;
    }

    /**
     * Thins a sensor buffer to roughly five evenly spaced readings. Accelerometer buffers and
     * buffers of five or fewer entries come back unchanged.
     */
    private JSONArray sampleEvents(JSONArray array, int type) {
        try {
            JSONArray result = null;
            int length = array.length();
            // The step is length / 5 with integer division. Length 20 gives step 4 and indices 0,
            // 4, 8, 12, 16. Length 12 gives step 2 and six readings. Length 7 gives step 1, which
            // is rejected below, so the original array comes back.
            if (length > 5 && type != Sensor.TYPE_ACCELEROMETER) {
                int step = length / 5;
                if (step > 1) {
                    result = new JSONArray();
                    for (int i = 0; i < length; i += step) {
                        result.put(array.get(i));
                    }
                }
            }
            // Whenever no sampled array was built, including when an exception is thrown, the
            // input array itself is returned.
            if (result != null) {
                return result;
            }
        } catch (Exception e) {
            Logger.debugObject(e);
        }
        return array;
    }

    /**
     * Overrides the context used for device data and the SMS code verifier. The last caller wins.
     */
    public void setAppContext(Context context) {
        try {
            appContext = context;
        } catch (Throwable t) {
            Logger.logMessage(t.toString());
        }
    }

    /**
     * Older callback style. Adapts CheckCallBack to GyCallBack and skips forwarding when the
     * caller passed null.
     */
    @Deprecated
    public void checkLogin(final CheckBuilder checkBuilder, final CheckCallBack callBack) {
        checkLogin(checkBuilder, new GyCallBack() {
            @Override
            public void onSuccess(GYResponse response) {
                if (callBack != null) {
                    callBack.onSuccess(response);
                }
            }

            @Override
            public void onFailed(GYResponse response) {
                if (callBack != null) {
                    callBack.onFailed(response);
                }
            }
        });
    }

    /**
     * Registers first if no gyuid is stored, then posts the login check built from the current
     * gyuid and the caller's builder. A register failure goes straight to callBack.
     */
    public void checkLogin(final CheckBuilder builder, final GyCallBack callBack) {
        ensureRegistered(new GyCallBack() {

            @Override
            public void onSuccess(GYResponse response) {
                // The gyuid is read only after registration succeeds, so a freshly obtained one
                // goes into the request.
                postCheckRequest("/v1/af/check/login", CheckRequest.create(AppConfig.getGyuid(), builder), callBack);
            }

            @Override
            public void onFailed(GYResponse response) {
                if (callBack != null) {
                    try {
                        // An exception thrown by the caller's own failure handler is printed and
                        // swallowed, so it cannot break the register path.
                        callBack.onFailed(response);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Older callback style. Same null-safe adapter as the deprecated checkLogin.
     */
    @Deprecated
    public void checkRegister(final CheckBuilder checkBuilder, final CheckCallBack callBack) {
        checkRegister(checkBuilder, new GyCallBack() {
            @Override
            public void onSuccess(GYResponse response) {
                if (callBack != null) {
                    callBack.onSuccess(response);
                }
            }

            @Override
            public void onFailed(GYResponse response) {
                if (callBack != null) {
                    callBack.onFailed(response);
                }
            }
        });
    }

    /**
     * Same flow as checkLogin, but posts to the register-check endpoint.
     */
    public void checkRegister(final CheckBuilder builder, final GyCallBack callBack) {

        ensureRegistered(new GyCallBack() {

            @Override
            public void onSuccess(GYResponse response) {
                postCheckRequest("/v1/af/check/register", CheckRequest.create(AppConfig.getGyuid(), builder), callBack);
            }

            @Override
            public void onFailed(GYResponse response) {
                if (callBack != null) {
                    try {
                        callBack.onFailed(response);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Startup entry point. With no stored gyuid it starts the periodic register task. With a gyuid
     * it does a full re-register and log upload when the register interval has passed, and
     * otherwise only a cid update. In both of the gyuid cases it then refreshes the elogin key if
     * AppConfig asks for it.
     */
    public void register() {
        try {
            Logger.logWithTag("GYSDK-APIManager", "register");
            long now = System.currentTimeMillis();
            if (!TextUtils.isEmpty(AppConfig.getGyuid())) {
                Logger.logWithTag("GYSDK-APIManager", "start check interval:" + (now - AppConfig.getLastRegisterTime()));
                Logger.logWithTag("GYSDK-APIManager", "default interval:" + AppConfig.getRegisterInterval());
                // The interval is in seconds. With an interval of 3600 the elapsed time must
                // exceed 3 600 000 ms. Math.abs lets a stored time far in the future, for example
                // after a clock change, also count as elapsed.
                if (Math.abs(now - AppConfig.getLastRegisterTime()) > AppConfig.getRegisterInterval() * 1000L) {
                    // The time is stored before the request is sent, so a failed register still
                    // waits a full interval before the next attempt.
                    AppConfig.setLastRegisterTime(now);
                    doRegister(new RegisterCallBack());
                    uploadLocalLog();
                } else {
                    registerCid();
                }
                refreshEloginKeyIfNeeded();
            } else {
                startRegisterTask();
            }
        } catch (Exception e) {
            Logger.logMessage(e.getMessage());
        }
    }

    /**
     * 校验短信验证码
     *
     * @param pn     手机号
     * @param smsKey 验证码
     * @param cb     回调
     */
    public void sendSmsVerify(final String pn, final String smsKey, GyCallBack cb) {
        // Validates pn and the code, then posts an SMS verify whose flag records whether smsKey
        // matches the code AppConfig holds.
        Logger.logWithTag("GYSDK-APIManager", String.format(Locale.getDefault(), "sms verify pn = %s,type = %s", pn, smsKey));
        ResultCallBack callBack = new ResultCallBack(cb);
        if (!isValidPhone(pn, callBack)) return;
        if (TextUtils.isEmpty(smsKey)) {
            callBack.callFailed(10005, "验证码为空");
            return;
        }
        String sms = AppConfig.getSmsCode();
        String flag;
        // Flag "0" means the caller's code equals the stored code. "1" means there is no stored
        // code or it differs. sendSmsCodeIfReady uses "2" for its automatic path.
        if (TextUtils.isEmpty(sms) || !sms.equals(smsKey)) {
            flag = "1";
        } else {
            flag = "0";
        }
        createSmsVerify(pn, smsKey, flag, callBack);
    }

    /**
     * Registers if needed, then uploads the login token on the network executor. Register failures
     * reach cb through FallbackCallBack.
     */
    public void uploadLoginToken(final int operateType, final JSONObject jsonObject, final GyCallBack cb) {
        final ResultCallBack callBack = new ResultCallBack(cb);

        ensureRegistered(new FallbackCallBack(callBack) {
            @Override
            public void onSuccess(GYResponse response) {
                postTokenUpload(operateType, jsonObject, callBack);
            }
        });
    }


    /**
     * Posts body synchronously on NetworkManager's executor. Only an errcode of exactly "success"
     * counts as success; any other value, a missing field, bad JSON or a thrown error goes to
     * onFailed. Both outcomes pass null rather than a response.
     */
    public void getMenuKey(final String body, final GyCallBack callBack) {
        NetworkManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = NetworkManager.getInstance().postSync("gy.bs", "/gylogcenter/json/gyps/v1/type2", body, null, NetworkManager.getInstance().getDefaultConfig());
                    if ("success".equals(new JSONObject(result).getString("errcode"))) {
                        callBack.onSuccess(null);
                    }else {
                        callBack.onFailed(null);
                    }
                } catch (Throwable e) {
                    Logger.logError(e);
                    callBack.onFailed(null);
                }
            }
        });
    }

    /**
     * Registers if needed, then posts the token, access code, expand value and operator type for
     * server-side validation. TokenValidateCallBack turns the reply into the result.
     */
    public void validateToken(final String token, final String accessCode, final String expandValue, final int operatorType, final GyCallBack cb) {
        final ResultCallBack callBack = new ResultCallBack(cb);
        ensureRegistered(new FallbackCallBack(callBack) {
            @Override
            public void onSuccess(GYResponse response) {
                NetworkManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Common request fields are read at send time, after registration, so
                            // they reflect the current cid and device info.
                            CommonRequest commonRequest = CommonRequest.create(AppConfig.getAppId(), AppConfig.getCid(), AppConfig.getDeviceInfo(), AppConfig.getSdkInfo());
                            String gyuid = AppConfig.getGyuid();
                            TokenValidateRequest tokenValidateRequest = TokenValidateRequest.create(gyuid, commonRequest, operatorType, accessCode, expandValue, token);
                            String url = "/v1/gy/ct_login/token_validate";
                            NetworkManager.getInstance().post("gy.as", url, tokenValidateRequest.toBody(), new TokenValidateCallBack(callBack));
                        } catch (Throwable e) {
                            Logger.logError(e);
                            // Errors thrown while building or sending the request are reported as
                            // 10006.
                            callBack.callFailed(10006, "网络请求异常");
                        }
                    }
                });
            }
        });
    }

    /**
     * Cloud/SMS verification. Checks run in order: SDK initialised and a 32-character pn
     * (10002/10003), a non-empty verifyKey (10004), and an smsKey for any type other than CLOUD
     * (10009). The request parameters are then saved, the daily limit (10011) and the per-type
     * interval (10010) are checked, and the request is sent.
     */
    public void verify(String pn, String verifyKey, String smsKey, CloudVerifyCallBack cb) {
        Logger.logWithTag("GYSDK-APIManager", "verify");
        Logger.logWithTag("GYSDK-APIManager", String.format(Locale.getDefault(), "start verify pn = %s,type = %s", pn, verifyKey));
        CloudVerifyWrapper callBack = new CloudVerifyWrapper(cb);

        if (!isValidPhone(pn, callBack)) return;

        if (TextUtils.isEmpty(verifyKey)) {
            callBack.callFailed(10004, "验证类型为空");
            return;
        }

        if (!verifyKey.equals(GYManager.VerifyType.CLOUD.value())) {
            if (TextUtils.isEmpty(smsKey)) {
                callBack.callFailed(10009, "短信类型为空");
                return;
            }
        }

        // Verification takes over registration; any pending periodic register task is cancelled
        // here, even if the daily or interval check then fails.
        stopRegisterTask();
        // The parameters are stored before the limit checks, so a rejected call still replaces the
        // previous pn, type and smsKey in AppConfig.
        AppConfig.setPn(pn);
        AppConfig.setVerifyType(verifyKey);
        AppConfig.setSmsKey(smsKey);
        if (AppConfig.canVerify()) {
            Logger.logWithTag("GYSDK-APIManager", "enable verify");
            long now = System.currentTimeMillis();
            // SMS verifies are throttled with the SMS interval. Every other type shares the bi
            // interval and its own last-time stamp.
            if (verifyKey.equals(GYManager.VerifyType.SMS.value())) {
                Logger.logWithTag("GYSDK-APIManager", "sms interval = " + (now - AppConfig.getLastSmsVerifyTime()));
                // With an SMS interval of 60 s, a call 30 000 ms after the last one fails with
                // 10010, while one 61 000 ms after proceeds.
                if (Math.abs(now - AppConfig.getLastSmsVerifyTime()) > AppConfig.getSmsVerifyInterval() * 1000L) {
                    // The timestamp and the daily count are updated before the request is sent, so
                    // a request that later fails still uses up quota.
                    AppConfig.setLastSmsVerifyTime(now);
                    AppConfig.increaseVerifyCount();
                    createVerify(pn, verifyKey, smsKey, callBack);
                } else {
                    callBack.callFailed(10010, "请求过快，请稍后再试");
                }
            } else {
                Logger.logWithTag("GYSDK-APIManager", "bi interval = " + (now - AppConfig.getLastBiVerifyTime()));

                if (Math.abs(now - AppConfig.getLastBiVerifyTime()) > AppConfig.getBiVerifyInterval() * 1000L) {
                    AppConfig.setLastBiVerifyTime(now);
                    AppConfig.increaseVerifyCount();
                    createVerify(pn, verifyKey, smsKey, callBack);
                } else {
                    callBack.callFailed(10010, "请求过快，请稍后再试");
                }
            }
        } else {
            Logger.logWithTag("GYSDK-APIManager", String.format(Locale.getDefault(), "start verify pn = %s,type = %s", pn, verifyKey));
            callBack.callFailed(10011, "今日验证次数超限");
        }
    }

    /**
     * Non-sense (no-interaction) check. Validates pn, stores verifyKey as the pic verify id, then
     * registers and posts the check. When showDialog is true, the helper's loading view appears
     * first.
     */
    public void verifyPic(String pn, String appId, String verifyKey, Activity activity, boolean showDialog, PicCallBack cb) {

        PicVerifyHelper helper = new PicVerifyHelper();
        PicCallBackWrapper callBack = new PicCallBackWrapper(cb, showDialog, helper);

        if (!isValidPhone(pn, callBack)) return;

        AppConfig.setPicVerifyId(verifyKey);

        createNonsenseVerify(pn, appId, verifyKey, activity, showDialog, callBack);
    }


    /**
     * Starts an interactive picture verification. The loading view is shown before registration,
     * and the helper is started on the activity's UI thread once a gyuid exists.
     */
    public void startPicVerify(Activity activity, String appId, boolean showDialog, PicCallBack cb) {
        AppConfig.setPicVerifyId(appId);
        Logger.logWithTag("GYSDK-APIManager", "create pic verify");
        PicVerifyHelper helper = new PicVerifyHelper();
        PicCallBackWrapper callBack = new PicCallBackWrapper(cb, showDialog, helper);
        if (showDialog) {
            helper.showLoading(activity);
        }

        // Register failures go to the PicCallBackWrapper, which holds the same helper and dialog
        // flag.
        ensureRegistered(new FallbackCallBack(callBack) {
            @Override
            public void onSuccess(GYResponse response) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helper.startVerify(activity, callBack);
                    }
                });
            }

        });
    }

    /**
     * Runs on the network executor. In preview-demo mode nothing is sent: the caller gets code
     * 30000 with the token JSON echoed, or no callback at all when jsonObject is null.
     */
    private void postTokenUpload(final int operateType, final JSONObject jsonObject, final ResultCallBack callBack) {
        NetworkManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (SdkConfig.previewDemo) {
                    Logger.debugMessage("Error: preview demo only");
                    if (callBack != null) {
                        if (jsonObject != null) {
                            callBack.callResult(30000, jsonObject.toString());
                        }
                    }
                    return;
                }
                try {
                    CommonRequest commonRequest = CommonRequest.create(AppConfig.getAppId(), AppConfig.getCid(), AppConfig.getDeviceInfo(), AppConfig.getSdkInfo());
                    // Besides the token, the body carries device data gathered through the stored
                    // app context.
                    TokenUploadRequest tokenUploadRequest = TokenUploadRequest.create(AppConfig.getGyuid(), commonRequest, operateType, jsonObject, DeviceUtils.getDeviceData(getAppContext()));
                    NetworkManager.getInstance().post("gy.as", "/v1/gy/ct_login/token_upload", tokenUploadRequest.toBody(), new TokenUploadCallBack(callBack));
                } catch (Throwable e) {
                    Logger.logError(e);
                    if (callBack != null) {
                        callBack.callFailed(10006, "网络请求异常");
                    }
                }
            }
        });
    }

    /**
     * Registers if needed before posting. callBack may be null on the sendSmsCodeIfReady path;
     * FallbackCallBack tolerates that.
     */
    private void createSmsVerify(final String pn, final String smsKey, final String flag, final ResultCallBack callBack) {
        Logger.logWithTag("GYSDK-APIManager", "create sms verify");
        ensureRegistered(new FallbackCallBack(callBack) {
            @Override
            public void onSuccess(GYResponse response) {
                postSmsVerify(pn, smsKey, flag, callBack);
            }
        });
    }

    /**
     * SmsCodeVerifier is prepared before the request is built. SmsVerifyCallBack receives the flag
     * so it can interpret the reply.
     */
    private void postSmsVerify(final String pn, final String smsKey, final String flag, final ResultCallBack callBack) {
        NetworkManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SmsCodeVerifier.prepare();
                CommonRequest commonRequest = CommonRequest.create(AppConfig.getAppId(), AppConfig.getCid(), AppConfig.getDeviceInfo(), AppConfig.getSdkInfo());
                SmsVerifyRequest smsVerifyRequest = SmsVerifyRequest.create(smsKey, flag, AppConfig.getGyuid(), pn, commonRequest);
                NetworkManager.getInstance().post("gy.as", "/v2/gy/sms_verify", smsVerifyRequest.toBody(), new SmsVerifyCallBack(flag, callBack));
            }
        });
    }

    /**
     * Shows the loading view before registration, so the dialog covers the register round trip as
     * well as the check itself.
     */
    private void createNonsenseVerify(final String pn, final String appId, final String verifyScheme, final Activity activity, boolean showDialog, final PicCallBackWrapper callBack) {
        Logger.logWithTag("GYSDK-APIManager", "create non verify");
        if (showDialog) {
            callBack.getHelper().showLoading(activity);
        }
        ensureRegistered(new FallbackCallBack(callBack) {
            @Override
            public void onSuccess(GYResponse response) {
                postNonsenseVerify(pn, appId, verifyScheme, activity, callBack);
            }
        });
    }

    /**
     * The event is reported on the calling thread; the request itself is built and sent on the
     * network executor.
     */
    private void postNonsenseVerify(final String pn, final String appId, final String verifyScheme, final Activity activity, final PicCallBackWrapper callBack) {


        EventReporter.report("10200");

        NetworkManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    CommonRequest commonRequest = CommonRequest.create(AppConfig.getAppId(), AppConfig.getCid(), AppConfig.getDeviceInfo(), AppConfig.getSdkInfo());
                    // The two empty strings fill request fields that this path never uses.
                    NonsenseVerifyRequest nonsenseVerifyRequest = NonsenseVerifyRequest.create(pn, appId, verifyScheme, "", "", AppConfig.getGyuid(), commonRequest);
                    Logger.logWithTag("GYSDK-APIManager", "start create postNonsenseVerify body");
                    String url = "/v2/gy/non_sense_captcha/check";
                    NetworkManager.getInstance().post("gy.as", url, nonsenseVerifyRequest.toBody(), new NonsenseVerifyCallBack(activity, callBack));

                } catch (Exception e) {
                    Logger.logWithTag("GYSDK-APIManager", e.toString());
                    // Failures while building or posting are reported as 10006 through the pic
                    // wrapper.
                    callBack.callFailed(10006, "网络请求异常");
                }
            }
        });
    }

    /**
     * Registers if needed. A register failure reaches the CloudVerifyWrapper through
     * FallbackCallBack.
     */
    private void createVerify(String pn, String verifyKey, String smsKey, CloudVerifyWrapper callBack) {
        Logger.logWithTag("GYSDK-APIManager", "create verify");
        ensureRegistered(new FallbackCallBack(callBack) {
            @Override
            public void onSuccess(GYResponse response) {
                postVerifyAsync(pn, verifyKey, smsKey, callBack);
            }
        });
    }

    /**
     * Moves postVerify onto the network executor and turns any exception it throws into a 10006
     * failure.
     */
    private void postVerifyAsync(final String pn, final String verifyKey, final String smsKey, final CloudVerifyWrapper callBack) {
        NetworkManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    postVerify(pn, verifyKey, smsKey, "0", callBack);
                } catch (Throwable e) {
                    Logger.logError(e);
                    if (callBack != null) {
                        callBack.callFailed(10006, "网络请求异常");
                    }
                }
            }
        });
    }

    /**
     * Builds and posts the verify request on the calling thread. The phone area code is fixed at
     * "0086" and the ext object is sent empty. Callers must already hold a gyuid, since it is read
     * directly here.
     */
    public void postVerify(String pn, String verifyKey, String smsKey, String forceVerify, CloudVerifyWrapper callBack) {

        EventReporter.report("10200");

        CommonRequest commonRequest = CommonRequest.create(AppConfig.getAppId(), AppConfig.getCid(), AppConfig.getDeviceInfo(), AppConfig.getSdkInfo());
        JSONObject ext = new JSONObject();

        VerifyRequest verifyRequest = VerifyRequest.create(verifyKey, pn, commonRequest, "0086", AppConfig.getGyuid(), smsKey, ext);

        // For every type other than CLOUD, the SMS code verifier is set up around this callback,
        // and the cached code is cleared so a code captured before this request is not reused.
        if (!verifyKey.equals(GYManager.VerifyType.CLOUD.value())) {
            SmsCodeVerifier.getInstance(appContext).setNumberCheck(Logger.debugEnabled);
            SmsCodeVerifier.applyMode(callBack);
            AppConfig.setCachedCode("");
        }
        Logger.logWithTag("GYSDK-APIManager", "start create postVerify body");
        NetworkManager.getInstance().post("gy.as", "/v2/gy/verify", verifyRequest.buildBody(), new VerifyCallBack(callBack));
    }

    /**
     * Shared by both check endpoints. The response is handed to the caller through
     * RequestCallBackAdapter.
     */
    private void postCheckRequest(String api, CheckRequest request, GyCallBack callBack) {
        String url = api;
        String host = "gy.as";
        NetworkManager.getInstance().post(host, url, request.toBody(), new RequestCallBackAdapter(callBack));
    }

    /**
     * Returns false after reporting the failure. Initialisation is checked first, so an
     * uninitialised SDK yields 10002 even when pn is also bad. pn must be exactly 32 characters: a
     * 31- or 33-character value fails with 10003.
     */
    private boolean isValidPhone(String pn, ResultCallBack callBack) {
        if (!AppConfig.isInitialized()) {
            if (callBack != null) {
                callBack.callFailed(10002, "未初始化");
            }
            return false;
        }
        if (TextUtils.isEmpty(pn)) {
            if (callBack != null) {
                callBack.callFailed(10003, "手机号有误");
            }
            return false;
        } else if (pn.length() != 32) {
            if (callBack != null) {
                callBack.callFailed(10003, "手机号有误");
            }
            return false;
        } else {
            return true;

        }
    }

    /**
     * Without a gyuid, runs a full register on TaskExecutor and leaves the outcome to
     * RegisterCallBack, so success arrives later on another thread. With a gyuid, onSuccess(null)
     * runs at once on the caller's thread.
     */
    private void ensureRegistered(GyCallBack callBack) {

        String gyuid = AppConfig.getGyuid();
        if (TextUtils.isEmpty(gyuid)) {

            Logger.logWithTag("GYSDK-APIManager", "current gyuid is empty,need register ");

            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    requestRegister(new RegisterCallBack(callBack));
                }
            });

        } else if (callBack != null) {
            callBack.onSuccess(null);
        }
    }

    /**
     * Full register: complete device info, sampled sensor buffers, register params and extra info.
     * Build errors are reported through callBack.onError, so waiting callers are told.
     */
    private void requestRegister(RequestCallBack callBack) {

        try {
            Logger.logWithTag("GYSDK-APIManager", "request register");
            Logger.debugMessage("start create requestRegister info");
            EventReporter.report("10100");

            // The null, false, null options are passed unchanged to
            // CommonRequest.createWithOptions.
            CommonRequest commonRequest = CommonRequest.createWithOptions(AppConfig.getAppId(), AppConfig.getCid(), AppConfig.getDeviceInfo(), AppConfig.getSdkInfo(), null, false, null);
            JSONArray info = new JSONArray();
            // Each entry becomes {type, event} with the buffer thinned by sampleEvents. The result
            // is the same shape getSensorEventsJson returns.
            for (Integer type : sensorEvents.keySet()) {
                JSONObject object = new JSONObject();
                object.put("type", type.intValue());
                object.put("event", sampleEvents(sensorEvents.get(type), type));
                info.put(object);
            }
            commonRequest.setSensorInfo(info);

            RegisterRequest registerRequest = RegisterRequest.create(AppConfig.getGyuid(), commonRequest, AppConfig.getRegisterParams());

            registerRequest.setExtInfo(AppConfig.extInfo);
            NetworkManager.getInstance().post("gy.as", "/v2/gy/register", registerRequest.toBody(), callBack);
        } catch (Exception e) {
            Logger.logObject(e);
            if (callBack != null) {
                callBack.onError(e);
            }
        }
    }

    /**
     * Reduced register sent when no gyuid exists yet. On a build failure the error is only logged
     * and cb is not told.
     */
    private void requestLiteRegister(RequestCallBack cb) {
        try {
            Logger.logWithTag("GYSDK-APIManager", "request lite register");
            EventReporter.report("10100");

            CommonRequest commonRequest = new CommonRequest();
            commonRequest.setAppId(AppConfig.getAppId());
            commonRequest.setCid(AppConfig.getCid());
            commonRequest.setSdkInfo(AppConfig.getSdkInfo());

            // The fields are cleared on the object returned by clone(), not on the one
            // AppConfig.getDeviceInfo returns, which keeps the full data for the later full
            // register.
            DeviceInfo2 currentDeviceInfo = (DeviceInfo2) AppConfig.getDeviceInfo().clone();
            currentDeviceInfo.setBuild(null);
            currentDeviceInfo.setSystemProperties(null);
            currentDeviceInfo.setSensorData(null);
            currentDeviceInfo.setBluetoothInfo(null);
            currentDeviceInfo.setHardwareId(null);
            commonRequest.setDeviceInfo(currentDeviceInfo);

            RegisterRequest registerRequest = RegisterRequest.create(AppConfig.getGyuid(), commonRequest, AppConfig.getRegisterParams());
            NetworkManager.getInstance().post("gy.as", "/v2/gy/register", registerRequest.toBody(), cb);
        } catch (Exception e) {
            Logger.logObject(e);
        }
    }

    /**
     * Collects CPU info first if collection is allowed and has not run yet, then sends the full
     * register 2 s later on a new Timer thread, giving the collection time to run.
     */
    private void scheduleRequestRegister(final RequestCallBack callBack) {
        try {
            if (!AppConfig.isDeviceInfoDisabled() && !AppConfig.isDeviceInfoCollected()) {
                CpuInfoCollector.getInstance().collect(AppConfig.getContext(), null);
            }
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    requestRegister(callBack);
                }
            };
            Timer timer = new Timer();
            timer.schedule(timerTask, 2000);
        } catch (Exception e) {
            Logger.logObject(e);
        }
    }

    /**
     * With no gyuid, sends a lite register and, after an accepted reply, schedules a full
     * register. With a gyuid, schedules only the full register.
     */
    private void doRegister(final RequestCallBack callBack) {
        try {
            Logger.logWithTag("GYSDK-APIManager", "create register");
            if (TextUtils.isEmpty(AppConfig.getGyuid())) {
                requestLiteRegister(new RequestCallBack() {
                    @Override
                    public void onResponse(String result) {
                        RegisterResponse response = ResponseParser.parse(result);
                        // Codes 29001, 29002 and 10000 are treated as accepted. The caller's
                        // callback gets the raw result, and the follow-up full register runs with
                        // no callback.
                        if (response.getCode() == 29001
                                || response.getCode() == 29002
                                || response.getCode() == 10000) {
                            if (callBack != null) {
                                callBack.onResponse(result);
                            }
                            scheduleRequestRegister(null);
                            refreshEloginKeyIfNeeded();
                        } else {
                            Logger.debugObject("register failed");
                            // 40004 is sent to ResultDispatcher and stops the retry task. Any
                            // other rejection is only logged, and the caller's callback is not
                            // called.
                            if (response.getCode() == 40004) {
                                ResultDispatcher.getInstance().dispatch(40004, "应用无效，应用不存在");
                                stopRegisterTask();
                            }
                        }
                    }

                    // Transport failures and errors from the lite register go straight to the
                    // caller's callback.
                    @Override
                    public void onFailure(int code) {
                        if (callBack != null) {
                            callBack.onFailure(code);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (callBack != null) {
                            callBack.onError(e);
                        }
                    }
                });
            } else {
                scheduleRequestRegister(callBack);
            }
        } catch (Exception e) {
            Logger.logObject(e);
        }
    }

    /**
     * May return null until getInstance or setAppContext has run.
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Sends a mini register when the current cid is non-empty and differs from the one saved under
     * the registered-cid key, at most 20 times per day.
     */
    public void registerCid() {
        Logger.logWithTag("GYSDK-APIManager", "registerCid");
        String cid = AppConfig.getCid(); //cid 是否改变
        String hasRegisterCid = SdkStorage.getInstance().getRuntimeDao().getString("sdk.gy.registerid.cid", "");
        Logger.debugObject("read getui cid:" + cid + " and db cid:" + hasRegisterCid);
        if (!TextUtils.isEmpty(cid) && !hasRegisterCid.equals(cid)) {
            String date = SdkStorage.getInstance().getRuntimeDao().getString("sdk.gy.registerid.today.date", "");
            int count = 0;
            // A stored date other than today starts a new day. Today's date is saved and count
            // starts at 0.
            if (DateUtil.today().equals(date)) {
                count = SdkStorage.getInstance().getRuntimeDao().getInt("sdk.gy.registerid.count", 0);
                if (count >= 20) {
                    return;
                }
            } else {
                SdkStorage.getInstance().getRuntimeDao().store("sdk.gy.registerid.today.date", DateUtil.today());
            }

            requestMiniRegister(new RegisterCallBack());
            // The count goes up when the request is sent, whatever the outcome. With 19 stored
            // today, this call sends and stores 20, and later calls that day return early.
            SdkStorage.getInstance().getRuntimeDao().putInt("sdk.gy.registerid.count", ++count);
        }
    }

    /**
     * Fetches a new elogin key only when AppConfig says a refresh is due. The result is ignored
     * through a no-op callback.
     */
    private void refreshEloginKeyIfNeeded() {
        Logger.logWithTag("GYSDK-APIManager", "last get elogin key time:" + AppConfig.getLastEloginKeyTime());
        Logger.logWithTag("GYSDK-APIManager", "isNeedRefreshEloginKey:" + AppConfig.isNeedRefreshEloginKey());
        if (AppConfig.isNeedRefreshEloginKey()) {
            requestMenuKey(new GyCallBack() {
                @Override
                public void onSuccess(GYResponse response) {

                }

                @Override
                public void onFailed(GYResponse response) {

                }
            });
        }
    }

    /**
     * Returns without calling cb when no gyuid exists, since the request needs one. Otherwise
     * posts on the network executor, and MenuKeyCallBack handles the reply.
     */
    public void requestMenuKey(final GyCallBack cb) {
        final ResultCallBack callBack = new ResultCallBack(cb);
        if (TextUtils.isEmpty(AppConfig.getGyuid())) {
            return;
        }
        NetworkManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    CommonRequest commonRequest = CommonRequest.create(AppConfig.getAppId(), AppConfig.getCid(), AppConfig.getDeviceInfo(), AppConfig.getSdkInfo());
                    MenuKeyRequest validateRequest = MenuKeyRequest.create(AppConfig.getGyuid(), commonRequest);
                    String url = "/v1/gy/ct_login/get_menukey";
                    NetworkManager.getInstance().post("gy.as", url, validateRequest.toBody(), new MenuKeyCallBack(callBack));
                } catch (Throwable e) {
                    Logger.logError(e);
                    callBack.callFailed(10006, "网络请求异常");
                }
            }
        });
    }

    /**
     * Smallest register body, used for cid updates: the device info always serializes as an empty
     * JSON object, whatever fields it holds. Build errors are only logged.
     */
    public void requestMiniRegister(final RequestCallBack cb) {
        try {
            Logger.logWithTag("GYSDK-APIManager", "request mini register");

            CommonRequest commonRequest = new CommonRequest();
            commonRequest.setAppId(AppConfig.getAppId());
            commonRequest.setCid(AppConfig.getCid());
            commonRequest.setSdkInfo(AppConfig.getSdkInfo());
            commonRequest.setDeviceInfo(new DeviceInfo2() {
                @Override
                public JSONObject toJsonObject() {
                    return new JSONObject();
                }
            });
            RegisterRequest registerRequest = RegisterRequest.create(AppConfig.getGyuid(), commonRequest, AppConfig.getRegisterParams());
            NetworkManager.getInstance().post("gy.as", "/v2/gy/register", registerRequest.toBody(), cb);
        } catch (Exception e) {
            Logger.logObject(e);
        }
    }

    /**
     * Reuses the existing timer if one is running, then adds a task that fires at once and every
     * 25 s.
     */
    private void startRegisterTask() {
        try {
            if (registerTimer == null) {
                registerTimer = new Timer();
            }

            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    try {
                        String curGyuid = AppConfig.getGyuid();

                        Logger.debugObject("register reconnect:" + registerRetryCount + "    &  retry_max:" + 5 + " curGyuid:" + (curGyuid == null ? "null" : curGyuid));

                        // Each run calls doRegister while the retry count is under 5 and no gyuid
                        // is stored. With no gyuid at all, this gives five attempts over about 100
                        // s before the task cancels itself.
                        if (registerRetryCount < 5 && TextUtils.isEmpty(curGyuid)) {
                            doRegister(new RegisterCallBack());
                            registerRetryCount++;
                        } else {
                            // The register time is stored only when a gyuid arrived. Running out
                            // of retries leaves it unchanged, so register() will retry on the next
                            // launch.
                            if (!TextUtils.isEmpty(curGyuid)) {
                                AppConfig.setLastRegisterTime(System.currentTimeMillis());
                            }
                            stopRegisterTask();
                        }
                    } catch (Exception e) {
                        Logger.logMessage(e.getMessage());
                    }
                }
            };

            registerTimer.schedule(task, 0, 25000L);
            Logger.logWithTag("GYSDK-APIManager", "start register task");
        } catch (Exception e) {
            Logger.logObject(e);
        }

    }

    /**
     * Called from the timer's own task, from verify and from the 40004 path. The null check is
     * repeated inside the lock so two callers cannot both cancel.
     */
    private void stopRegisterTask() {
        if (registerTimer != null) {
            synchronized (this) {
                if (registerTimer != null) {
                    Logger.logWithTag("GYSDK-APIManager", "stop register task");
                    registerTimer.cancel();
                    registerTimer = null;
                }
            }
        }
    }

    /**
     * Sends the stored SMS code with flag "2" and no callback, but only when a gyuid, pn and
     * stored code all exist. Otherwise the missing values are only logged.
     */
    public void sendSmsCodeIfReady() {
        if (!TextUtils.isEmpty(AppConfig.getGyuid()) && !TextUtils.isEmpty(AppConfig.getPn()) && !TextUtils.isEmpty(AppConfig.getSmsCode())) {
            createSmsVerify(AppConfig.getPn(), AppConfig.getSmsCode(), "2", null);
        } else {
            Logger.debugObject("GYRuntimeInfo.getPn()-->" + AppConfig.getPn());
            Logger.debugObject("GYRuntimeInfo.getSmsCodeFromBroadcast()-->" + AppConfig.getSmsCode());
        }
    }

    /**
     * Hands LogUploader's local log upload to the network executor. Scheduling errors are logged
     * only.
     */
    public void checkLocalLog() {
        try {
            NetworkManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    Logger.logWithTag("GYSDK-APIManager", "开始检查本地日志");
                    LogUploader.uploadLocalLogs();
                }
            });
        } catch (Throwable t) {
            Logger.logError(t);
        }
    }

    /**
     * After registration, sends every stored log entry in one request. Nothing is sent if storage
     * is empty. Each entry must parse as a JSON object; one that does not aborts the whole upload.
     * A register failure is ignored.
     */
    public void uploadLocalLog() {
        ensureRegistered(new GyCallBack() {
            @Override
            public void onSuccess(GYResponse response) {
                try {
                    JSONArray array = new JSONArray();
                    List<String> lists = SdkStorage.getInstance().getLogDao().queryAll();
                    if (lists == null || lists.isEmpty()) {
                        return;
                    }
                    Logger.logWithTag("GYSDK-APIManager", "lists:" + lists.toString());
                    for (String log : lists) {
                        array.put(new JSONObject(log));
                    }
                    LogUploadRequest request = LogUploadRequest.create(AppConfig.getGyuid(), array);
                    String url = "/v2/gy/log";
                    NetworkManager.getInstance().post("gy.as", url, request.toBody(), new LogUploadCallBack());
                } catch (Exception e) {
                    Logger.debugObject(e.toString());
                }
            }

            @Override
            public void onFailed(GYResponse response) {

            }
        });
    }

    /**
     * Returns the sampled sensor buffers in the same {type, event} array used by the full
     * register. The result is "[]" when no readings exist and "" if serialization fails.
     */
    public String getSensorEventsJson() {
        try {
            JSONArray info = new JSONArray();
            for (Integer type : sensorEvents.keySet()) {
                JSONObject object = new JSONObject();
                object.put("type", type.intValue());
                object.put("event", sampleEvents(sensorEvents.get(type), type));
                info.put(object);
            }
            return info.toString();
        } catch (Exception e) {
            Logger.logWithTag("GYSDK-APIManager",e.toString());
        }
        return "";
    }

    /**
     * Base for callbacks that only need to supply onSuccess. A failure is passed to the wrapped
     * ResultCallBack, or dropped when it is null. The cloud and pic wrappers pass through here
     * too.
     */
    public abstract static class FallbackCallBack implements GyCallBack {
        private ResultCallBack callBack;

        public FallbackCallBack(ResultCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onFailed(GYResponse response) {
            if (callBack != null) {
                callBack.onFailed(response);
            }
        }
    }

}
