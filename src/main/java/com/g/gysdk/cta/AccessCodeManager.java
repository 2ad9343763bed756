/*
 * Runs a one-shot pre-login through one of three operator SDKs and keeps each successful outcome
 * in memory, keyed by operator type 1 (CM), 2 (CU) or 3 (CT). startPreLogin records the start time
 * and dispatches to the matching request method. The SDK calls back asynchronously, and a result
 * handler either builds an AccessCodeResult with an absolute expiry time, stores it, logs status
 * and elapsed cost through LogUploader and reports to the ResultCallBack, or maps the failure to
 * an error code for that callback. Callers then use isValid, getResult and the clear methods with
 * the same type numbers. The startTime and sessionId fields are shared by all three paths.
 */
package com.g.gysdk.cta;

import android.content.Context;
import android.text.TextUtils;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.CtSetting;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.g.gysdk.ResultCallBack;
import com.g.gysdk.base.AppConfig;
import com.g.gysdk.common.tools.DigestUtils;
import com.g.gysdk.util.Logger;
import com.unicom.xiaowo.account.shield.ResultListener;
import com.unicom.xiaowo.account.shield.UniAccountHelper;

import java.util.HashMap;

import org.json.JSONObject;

public class AccessCodeManager {

    /**
     * Holds at most one entry per operator type; a later success for the same type replaces the
     * earlier one, and only the clear methods remove entries.
     */
    private HashMap<Integer, AccessCodeResult> results;
    /**
     * Set by each startPreLogin call; only the CT request reads it, using it for its connect, read
     * and total timeouts.
     */
    private int timeoutMs;
    /**
     * Reset by each startPreLogin and read when a success is logged, so the reported cost runs
     * from the most recent start, whichever operator that start was for.
     */
    private long startTime;
    /**
     * Overwritten by each result handler at the start of its work, so the failure logs in the
     * catch blocks carry the new id.
     */
    private String sessionId;

    /**
     * Private, so the only instance is the one created by SingletonHolder.
     */
    private AccessCodeManager() {
        results = new HashMap<>();
    }

    public static AccessCodeManager getInstance() {
        return SingletonHolder.getInstance();
    }

    // operator type: 1 = CM, 2 = CU, 3 = CT
    public void startPreLogin(int operaterType, Context context, int timeoutMs, ResultCallBack callBack) {
        // Stored before dispatch because requestCtPreLogin reads this field, not a parameter.
        this.timeoutMs = timeoutMs;
        // Only the CM path receives a context; the CU and CT SDKs are called without one.
        final Context appContext = context.getApplicationContext();
        startTime = System.currentTimeMillis();
        if (operaterType == 2) {
            requestCuLogin(callBack);
        } else if (operaterType == 3) {
            requestCtPreLogin(callBack);
        } else if (operaterType == 1) {
            requestCmPreLogin(callBack, appContext);
        } else {
            // Any type other than 1, 2 or 3 throws synchronously, before any SDK call or callback.
            throw new RuntimeException("Should not happen unkown OperatorType");
        }
    }

    /**
     * True only when an entry exists for the type and its expireTime is still later than now; a
     * missing entry or any thrown error gives false.
     */
    public boolean isValid(int type) {
        try {
            AccessCodeResult result = results.get(type);
            if (result != null) {
                return result.isValid();
            }
        } catch (Throwable e) {
            Logger.error(e);
        }
        return false;
    }

    public String getAccessCode(int type) {
        try {
            AccessCodeResult result = results.get(type);
            if (result != null) {
                return result.sessionIdValue;
            }
        } catch (Throwable e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * After this, isValid(3) is false and getResult(3) is null until a new CT pre-login succeeds.
     */
    public void clearCtResult() {

        try {
            results.remove(3);
            Logger.log("AccessCodeManager", "清除电信预登录结果");
        } catch (Throwable e) {
            Logger.error(e);
        }
    }

    /**
     * Same as clearCtResult, for type 1.
     */
    public void clearCmResult() {
        try {
            results.remove(1);
            Logger.log("AccessCodeManager", "清除移动预登录结果");
        } catch (Throwable e) {
            Logger.error(e);
        }
    }

    /**
     * Same as clearCtResult, for type 2.
     */
    public void clearCuResult() {
        try {
            results.remove(2);
            Logger.log("AccessCodeManager", "清除联通预登录结果");
        } catch (Throwable e) {
            Logger.error(e);
        }
    }

    /**
     * Returns the stored entry as is, possibly already expired; check isValid on it before use.
     */
    public AccessCodeResult getResult(int type) {

        try {
            return results.get(type);
        } catch (Throwable e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * The TokenListener forwards every response, whatever its code, to invokeCmResult; only an
     * exception thrown while starting the request is reported here, as 10015 with an empty session
     * id.
     */
    private void requestCmPreLogin(final ResultCallBack callBack, final Context context) {
        try {
            AuthnHelper mPhoneInfo = AuthnHelper.getInstance(context.getApplicationContext());
            mPhoneInfo.getPhoneInfo(ELoginManager.ctSignKey, ELoginManager.ctSignSecret, new TokenListener() {
                @Override
                public void onGetTokenComplete(int code, JSONObject json) {
                    invokeCmResult(context, json, callBack);
                }
            });
        } catch (Throwable e) {
            Logger.error(e);
            Logger.debug(e.getLocalizedMessage());
            callBack.onFailure(10015, "接口调用异常");
            LogUploader.logStatus(false, Integer.valueOf(10015), "", e.toString());
        }
    }

    private void requestCuLogin(final ResultCallBack callBack) {
        // This request passes a fixed 5000 timeout argument; timeoutMs is not applied on the CU
        // path.
        UniAccountHelper.getInstance().login(5000, new ResultListener() {
            @Override
            public void onResult(String s) {
                try {

                    sessionId = generateSessionId();
                    JSONObject result = new JSONObject(s);
                    // optString yields an empty string for missing fields, so a response without
                    // resultCode takes the failure branch rather than throwing.
                    String resultCode = result.optString("resultCode");
                    String resultData = result.optString("resultData");
                    String resultMsg = result.optString("resultMsg");
                    // Success needs both code "0" and a non-empty resultData, which is itself a
                    // JSON string and is parsed again below.
                    if (resultCode.equals("0") && !TextUtils.isEmpty(resultData)) {
                        JSONObject data = new JSONObject(resultData);
                        AccessCodeResult accessCodeResult = new AccessCodeResult();
                        accessCodeResult.accessCode = data.getString("accessCode");
                        long expiresTimeOut = data.getLong("expires");
                        // Caps the lifetime at 600 seconds: expires 7200 becomes 600, giving
                        // expireTime now + 600000 ms, while expires 300 stays and gives now +
                        // 300000 ms.
                        if (expiresTimeOut > 600) {
                            expiresTimeOut = 600;
                        }
                        Logger.debug((Object) ("expires = " + expiresTimeOut));
                        accessCodeResult.expireTime = expiresTimeOut * 1000L + System.currentTimeMillis();
                        accessCodeResult.sessionIdValue = sessionId;
                        accessCodeResult.phoneNumber = data.getString("mobile");
                        results.put(2, accessCodeResult);
                        LogUploader.logStatus(true, resultCode, sessionId, CtaUtils.buildCostTimeJson(System.currentTimeMillis() - startTime).toString());
                        CtaUtils.reportAccessCodeExpire(callBack, resultCode, accessCodeResult.sessionIdValue, "CU", accessCodeResult.getAccessCode(), accessCodeResult.getPhoneNumber(),
                                accessCodeResult.getExpireTime());
                    } else {

                        // A non-zero network type from NetworkUtils is used as the error code
                        // itself; otherwise a resultMsg containing the checked text maps to
                        // -20205, and anything else to -40201. Example: network type 0 with an
                        // empty resultMsg gives "-40201".
                        int status = NetworkUtils.getNetworkType(AppConfig.getContext());
                        String errorCode;
                        if (status != 0) {
                            errorCode = String.valueOf(status);
                        } else if (!TextUtils.isEmpty(resultMsg) && resultMsg.contains("超时")) {
                            errorCode = String.valueOf(-20205);
                        } else {
                            errorCode = String.valueOf(-40201);
                        }

                        LogUploader.logStatus(false, errorCode, sessionId, s);
                        CtaUtils.reportFailureWithMeta(callBack, resultCode, sessionId, "CU", errorCode, result);
                    }
                } catch (Throwable throwable) {
                    // Parse errors end here, including a missing accessCode, expires or mobile in
                    // a successful payload, and report 10008 instead of the operator code.
                    Logger.error(throwable);
                    Logger.debug(throwable.getLocalizedMessage());
                    LogUploader.logStatus(false, Integer.valueOf(10008), sessionId, throwable.toString());
                    callBack.onFailure(10008, "未知错误");
                }
            }
        });
    }

    /**
     * One timeoutMs value sets all three CtSetting timeouts; the listener holds the callback until
     * its first result arrives.
     */
    private void requestCtPreLogin(final ResultCallBack callBack) {
        try {
            CtSetting ctSetting = new CtSetting();
            ctSetting.setConnTimeout(timeoutMs);
            ctSetting.setReadTimeout(timeoutMs);
            ctSetting.setTotalTimeout(timeoutMs);
            CtAuth.getInstance().requestPreLogin(ctSetting, new CtPreLoginListener(callBack));
        } catch (Throwable e) {
            Logger.error(e);
            Logger.debug(e.getLocalizedMessage());
            callBack.onFailure(10015, "接口调用异常");
            LogUploader.logStatus(false, Integer.valueOf(10015), "", e.toString());
        }
    }

    /**
     * Runs on the CM SDK callback. A null response is turned into an exception, so it reports
     * 10008 through the catch block like any other parse failure.
     */
    private void invokeCmResult(Context context, JSONObject json, ResultCallBack callBack) {
        sessionId = generateSessionId();
        try {
            if (json == null) {
                throw new Exception("cm login failed, error response");
            }
            Logger.debug((Object) ("cm preLogin:" + json.optString("resultCode")));
            // A missing resultCode defaults to -40101, so it fails the 103000 check and, with
            // network type 0, reports -40101.
            int resultCode = json.optInt("resultCode", -40101);
            if (resultCode == 103000) {
                AccessCodeResult accessCodeResult = new AccessCodeResult();
                accessCodeResult.accessCode = json.optString("accessCode");
                // No lifetime is read from the response; expiry is fixed at one hour (3600000 ms)
                // from now.
                accessCodeResult.expireTime = System.currentTimeMillis() + 3600000L;
                accessCodeResult.sessionIdValue = sessionId;
                // The phone number is read from the "ssoconfigs" preferences under a key built by
                // the CM library's helper, and is empty when nothing is stored there.
                accessCodeResult.phoneNumber = context.getApplicationContext().getSharedPreferences("ssoconfigs", 0)
                        .getString(com.cmic.sso.sdk.h.h.a("securityphone"), "");
                results.put(1, accessCodeResult);
                LogUploader.logStatus(true, String.valueOf(resultCode), sessionId, CtaUtils.buildCostTimeJson(System.currentTimeMillis() - startTime).toString());
                CtaUtils.reportAccessCodeExpire(callBack, String.valueOf(resultCode), sessionId, "CM", accessCodeResult.getAccessCode(), accessCodeResult.getPhoneNumber(),
                        accessCodeResult.getExpireTime());
            } else {
                int status = NetworkUtils.getNetworkType(AppConfig.getContext());
                // Network type wins when non-zero; otherwise resultCode 200023 maps to -20205 and
                // every other code to -40101.
                String errorCode = status != 0 ? String.valueOf(status)
                        : resultCode == 200023 ? String.valueOf(-20205) : String.valueOf(-40101);
                LogUploader.logStatus(false, errorCode, sessionId, json.toString());
                CtaUtils.reportFailureWithMeta(callBack, String.valueOf(resultCode), sessionId, "CM", errorCode, json);
            }
        } catch (Throwable e) {
            Logger.error(e);
            Logger.debug(e.getLocalizedMessage());
            LogUploader.logStatus(false, Integer.valueOf(10008), sessionId, e.toString());
            if (callBack != null) {
                callBack.onFailure(10008, "未知错误");
            }
        }
    }

    /**
     * Runs from CtPreLoginListener. A result of 0 is success and needs data with accessCode,
     * expiredTime, number and gwAuth; any missing field throws and reports 10008.
     */
    private void invokeCtResult(String response, ResultCallBack callBack) {
        sessionId = generateSessionId();
        try {
            JSONObject result = new JSONObject(response);
            int resultCode = result.getInt("result");
            if (resultCode == 0) {
                JSONObject data = result.getJSONObject("data");
                AccessCodeResult accessCodeResult = new AccessCodeResult();
                accessCodeResult.accessCode = data.getString("accessCode");
                long now = System.currentTimeMillis();
                // expiredTime is taken as seconds with no cap: 3600 gives now + 3600000 ms.
                accessCodeResult.expireTime = data.getLong("expiredTime") * 1000L + now;
                accessCodeResult.sessionIdValue = sessionId;
                accessCodeResult.phoneNumber = data.getString("number");
                // Only CT entries get gwAuth; entries for the other types leave it null.
                accessCodeResult.gwAuth = data.getString("gwAuth");
                results.put(3, accessCodeResult);
                LogUploader.logStatus(true, Integer.valueOf(resultCode), sessionId, CtaUtils.buildCostTimeJson(System.currentTimeMillis() - startTime).toString());
                CtaUtils.reportAccessCodeExpire(callBack, String.valueOf(resultCode), accessCodeResult.sessionIdValue, "CT", accessCodeResult.getAccessCode(), accessCodeResult.getPhoneNumber(),
                        accessCodeResult.getExpireTime());
            } else {
                int status = NetworkUtils.getNetworkType(AppConfig.getContext());
                String errorCode;
                if (status != 0) {
                    errorCode = String.valueOf(status);
                } else if (resultCode == 80000) {
                    errorCode = String.valueOf(-20205);
                } else {
                    errorCode = String.valueOf(-40301);
                }
                LogUploader.logStatus(false, errorCode, sessionId, response);
                CtaUtils.reportFailureWithMeta(callBack, String.valueOf(resultCode), sessionId, "CT", errorCode, result);
            }
        } catch (Throwable e) {
            Logger.error(e);
            Logger.debug(e.getLocalizedMessage());
            LogUploader.logStatus(false, Integer.valueOf(10008), sessionId, e.toString());
            if (callBack != null) {
                callBack.onFailure(10008, "未知错误");
            }
        }
    }

    /**
     * Hashes the app id concatenated with the current millisecond time via DigestUtils, and
     * returns an empty string if that throws.
     */
    public String generateSessionId() {
        try {
            String random = AppConfig.getAppId() + System.currentTimeMillis();
            return DigestUtils.digest(random.getBytes());
        } catch (Throwable e) {
            Logger.error(e);
        }
        return "";
    }

    /**
     * The JVM initializes this holder, and so creates INSTANCE, once, on its first use, even under
     * concurrent calls.
     */
    public static class SingletonHolder {
        private static final AccessCodeManager INSTANCE = new AccessCodeManager();

        public static AccessCodeManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * An inner class tied to the manager, so onResult can call invokeCtResult directly.
     */
    public class CtPreLoginListener implements cn.com.chinatelecom.account.api.ResultListener {

        private ResultCallBack callBack;

        public CtPreLoginListener(ResultCallBack callBack) {
            this.callBack = callBack;
        }

        /**
         * Called after the first result, so any later onResult on this listener passes a null
         * callback.
         */
        public void releaseCallback() {
            this.callBack = null;
            Logger.debug((Object) "release CtPreLoginResultImp.callBack");
        }

        @Override
        public void onResult(String result) {
            Logger.debug((Object) "ct requestPreLogin");
            invokeCtResult(result, callBack);
            releaseCallback();
        }
    }

    /**
     * Its fields are written only by the enclosing manager's handlers; expireTime is an absolute
     * wall-clock time in milliseconds.
     */
    public class AccessCodeResult {

        private String accessCode;
        private long expireTime;
        private String sessionIdValue;
        private String phoneNumber;
        private String gwAuth;

        public AccessCodeResult() {
        }

        public String getAccessCode() {
            return accessCode;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        /**
         * Compares against System.currentTimeMillis, so changing the device clock shifts validity.
         */
        public boolean isValid() {
            return expireTime > System.currentTimeMillis();
        }

        public String getGwAuth() {
            return gwAuth;
        }
    }
}
