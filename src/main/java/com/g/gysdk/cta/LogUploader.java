/*
 * Sends SDK log records to the server through ApiManager.getMenuKey and keeps records that fail in
 * the LoginLogDao table for a later pass. The log* entry points build a LogRecord from the current
 * CtaSession operator type and app id and hand it to uploadLog. uploadLog stores the record's
 * content if the request fails. uploadLocalLogs drains that table once per class load, sending
 * stored entries one after another from the callbacks and deleting those that succeed or have
 * expired. Every public method catches Throwable and only logs it.
 */
package com.g.gysdk.cta;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.g.gysdk.api.ApiManager;
import com.g.gysdk.config.AppConfig;
import com.g.gysdk.dao.LoginLogDao.LoginLog;
import com.g.gysdk.dao.SdkStorage;
import com.g.gysdk.util.Logger;

import java.util.List;

/**
 * 用于管理日志上传
 */
public class LogUploader {

    /**
     * 本地日志是否已经上传过
     **/
    private static volatile boolean uploadingLocalLogs;

    /**
     * @desc 上传全部日志
     */
    public static void uploadLocalLogs() {
        try {
            // Nothing in this class clears the flag, so only the first call does the draining work
            // and later calls return here.
            if (uploadingLocalLogs) {
                Logger.debug("本地日志已经上传过");
                return;
            }
            // The flag is set before the context and table checks, so a call that finds no context
            // or no stored logs still uses up the single pass.
            uploadingLocalLogs = true;
            if (null != AppConfig.getContext()) {
                SharedPreferences eLoginPre = AppConfig.getContext().getSharedPreferences("elogin", Context.MODE_PRIVATE);
                // A pending "exit_e_login" value is copied into the log table first, so the query
                // below picks it up in this same pass.
                if (eLoginPre.contains("exit_e_login")) {
                    String exitElogin = eLoginPre.getString("exit_e_login", "");
                    if (!TextUtils.isEmpty(exitElogin)) {
                        SdkStorage.getInstance().getLoginLogDao().insert(exitElogin, System.currentTimeMillis());
                    }
                    // The key is removed even when its value was empty, so the same entry is never
                    // inserted twice.
                    eLoginPre.edit().remove("exit_e_login").apply();
                }
            }
            List<LoginLog> logs = SdkStorage.getInstance().getLoginLogDao().queryAll();
            if (null == logs || logs.isEmpty()) {
                Logger.debug("本地没有待上传的日志");
                return;
            }
            Logger.debug("开始上传本地日志");
            //各个日志之间是有顺序的，前一个日志返回之后再上传下一个日志
            uploadLogs(logs);
        } catch (Throwable e) {
            Logger.error(e);
        }
    }

    //删除一条日志记录
    public static void removeLog(final LoginLog log) {
        deleteLog(log);
    }

    public static void uploadLog(final LogRecord record) {
        try {
            Logger.debug("准备上传日志:" + record);
            // The result only matters on failure. Then the record's content is written to the
            // table with the current time, so a later uploadLocalLogs pass can resend it.
            ApiManager.getInstance().getMenuKey(record.getContent(), new GyCallBack() {
                @Override
                public void onSuccess(GYResponse rsp) {
                    Logger.log("LogUploadManager", "上传日志成功");
                }

                @Override
                public void onFailed(GYResponse rsp) {
                    Logger.log("LogUploadManager", "上传日志失败,准备存入数据库");
                    try {
                        SdkStorage.getInstance().getLoginLogDao().insert(record.getContent(), System.currentTimeMillis());
                    } catch (Throwable e) {
                        Logger.error(e);
                    }
                }
            });
        } catch (Throwable e) {
            Logger.error(e);
        }
    }

    public static void logFailure(final Object resultCode, final String errMessage, final String requestUrl) {
        try {
            // The record is marked unsuccessful and the result code is turned into text, so 1001
            // becomes "1001" and a null code becomes "null".
            LogRecord rec = LogRecord.createEvent(CtaUtils.getOperatorName(CtaSession.getInstance().getOperatorType()), CtaSession.getInstance().getOperatorType(), CtaSession.getInstance().getAppId(),
                    false, String.valueOf(resultCode), "", System.currentTimeMillis(), errMessage);
            rec.setRequestUrl(requestUrl);
            uploadLog(rec);
        } catch (Throwable e) {
            Logger.error(e);
        }
    }

    //按顺序上传一批日志
    public static void uploadLogs(final List<LoginLog> logs) {
        try {
            // An empty or null list ends the chain. Each step removes the head, so a list of n
            // entries ends after n steps.
            if (null == logs || logs.isEmpty()) {
                Logger.debug("当前队列没有剩余日志，任务结束");
                return;
            }
            Logger.debug("" + logs.size() + "");
            // remove(0) changes the caller's list, so the list must be mutable. An unmodifiable
            // list throws here, and the throw is only logged.
            final LoginLog log = logs.remove(0);
            //检查是否过期
            if (log.isExpired()) {
                Logger.debug("当前日志已经过期,直接删除");
                //日志过期,删除该条记录
                deleteLog(log);
                // The expired path recurses at once rather than from a callback, so a long run of
                // expired entries deepens the call stack.
                uploadLogs(logs);
                return;
            }
            // The next upload starts only from inside this callback, which keeps entries in order.
            // Example with [A expired, B, C]: A is deleted and B is sent. If B succeeds it is
            // deleted and C follows; if B fails it stays in the table and C follows anyway.
            ApiManager.getInstance().getMenuKey(log.getLog(), new GyCallBack() {
                @Override
                public void onSuccess(GYResponse rsp) {
                    //日志上传成功，删除这条记录，然后上传下一条
                    Logger.debug("日志上传成功，准备删除本地记录，继续上传剩余日志");
                    removeLog(log);
                    uploadLogs(logs);
                }

                @Override
                public void onFailed(GYResponse rsp) {
                    //日志上传失败，保存本条记录，上传下一条
                    Logger.debug("日志上传失败，继续上传剩余日志");
                    // The failed entry is left in the table for a later pass.
                    uploadLogs(logs);

                }
            });
        } catch (Throwable e) {
            Logger.error(e);
        }
    }

    //删除一条日志记录
    private static void deleteLog(LoginLog log) {
        try {
            SdkStorage.getInstance().getLoginLogDao().deleteById(log.getId());
        } catch (Throwable e) {
            Logger.error(e);
        }
    }

    public static void logInfo(final String info) {
        try {
            // Info records are always marked successful with an empty result code. The info text
            // goes in the argument slot that logStatus uses for duration.
            uploadLog(LogRecord.createInfo(CtaUtils.getOperatorName(CtaSession.getInstance().getOperatorType()), CtaSession.getInstance().getOperatorType(), CtaSession.getInstance().getAppId(),
                    true, "", info, System.currentTimeMillis(), ""));
        } catch (Throwable e) {
            Logger.error(e);
        }
    }


    /**
     * logStatus, logResult and logCategory differ only in the LogRecord factory they call. Each
     * passes the caller's success flag, the result code as text, and the duration.
     */
    public static void logStatus(final boolean isSuccess, final Object resultCode, final String duration, final String errMessage) {
        try {
            uploadLog(LogRecord.createStatus(CtaUtils.getOperatorName(CtaSession.getInstance().getOperatorType()), CtaSession.getInstance().getOperatorType(), CtaSession.getInstance().getAppId(),
                    isSuccess, String.valueOf(resultCode), duration, System.currentTimeMillis(), errMessage));
        } catch (Throwable e) {
            Logger.error(e);
        }
    }

    public static void logSuccess(final String msg) {
        try {
            uploadLog(LogRecord.createSuccess(CtaUtils.getOperatorName(CtaSession.getInstance().getOperatorType()), CtaSession.getInstance().getOperatorType(), CtaSession.getInstance().getAppId(),
                    true, "200", msg, System.currentTimeMillis(), ""));
        } catch (Throwable e) {
            Logger.error(e);
        }
    }

    public static void logResult(final boolean isSuccess, final Object resultCode, final String duration, final String errMessage) {
        try {
            uploadLog(LogRecord.createResult(CtaUtils.getOperatorName(CtaSession.getInstance().getOperatorType()), CtaSession.getInstance().getOperatorType(), CtaSession.getInstance().getAppId(),
                    isSuccess, String.valueOf(resultCode), duration, System.currentTimeMillis(), errMessage));
        } catch (Throwable e) {
            Logger.error(e);
        }
    }

    /**
     * http相关接口异常
     */
    public static void logException(String exMessage) {
        // This is the only entry point here that checks AppConfig.isReportEnabled. It returns
        // before building anything when reporting is off.
        if (!AppConfig.isReportEnabled()) return;
        try {
            // The bare record gets no operator or app id. Its request URL field holds the marker
            // "httpException" and its start time is the current time.
            LogRecord rec = LogRecord.create();
            rec.setRequestUrl("httpException");
            rec.setMessage(exMessage);
            rec.setRequestStartTime(System.currentTimeMillis());
            uploadLog(rec);
        } catch (Throwable e) {
            Logger.error(e);
        }
    }

    public static void logCategory(final boolean isSuccess, final Object resultCode, final String duration, final String errMessage) {
        try {
            uploadLog(LogRecord.createCategory(CtaUtils.getOperatorName(CtaSession.getInstance().getOperatorType()), CtaSession.getInstance().getOperatorType(), CtaSession.getInstance().getAppId(),
                    isSuccess, String.valueOf(resultCode), duration, System.currentTimeMillis(), errMessage));
        } catch (Throwable e) {
            Logger.error(e);
        }
    }
}
