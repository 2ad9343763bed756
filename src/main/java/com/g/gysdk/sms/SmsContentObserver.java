/*
 * Watches the SMS content provider, and on each change reads the newest inbox message within
 * SmsConfig.timeWindowMillis. Its sender and body go to the static listener. getInstance creates
 * the single observer and registers it on the SMS content URI only when READ_SMS is granted.
 * release unregisters it and clears both the instance and the context.
 */
package com.g.gysdk.sms;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import com.g.gysdk.common.util.CursorUtils;
import com.g.gysdk.util.Logger;

/**
 * 观察者模式监听短信
 */
public class SmsContentObserver extends ContentObserver {
    private static SmsContentObserver instance;

    private static Context appContext;
    private static String tag = SmsContentObserver.class.getName();
    public static ContentListener listener;

    public static SmsContentObserver getInstance(Context appContext) {
        SmsLogger.log(tag, "SMSContentObserver::init");
        // lock is a static field declared further down; it is still initialised before this method
        // can run.
        synchronized (lock) {
            if (instance == null) {
                instance = new SmsContentObserver(appContext);
                //判断是否有读短信权限
                boolean readPermission = appContext.getPackageManager().checkPermission(
                        "android.permission.READ_SMS", appContext.getPackageName()) == 0;

                // Without READ_SMS the instance is still created and returned but never
                // registered, so onChange never fires.
                if (readPermission) {
                    appContext.getContentResolver().registerContentObserver(
                            Uri.parse("content://sms/"), true, instance);

                } else {
                    SmsLogger.log(tag, "没有打开短信读取全选【READ_SMS】");

                }

            }
            return instance;
        }
    }

    private static final Object lock = new Object();

    private SmsContentObserver(Context appContext) {
        // A null Handler makes ContentObserver call onChange on the thread that delivers the
        // notification.
        super(null);
        this.appContext = appContext;
    }

    /**
     * 下线观察者模式
     */
    public static void release() {
        if (appContext != null && instance != null) {

            appContext.getContentResolver().unregisterContentObserver(instance);

            instance = null;
            appContext = null;
        }
    }


    @Override
    public void onChange(boolean selfChange, Uri uri) {
        SmsLogger.log(tag, "onChange");

        // After release the context is null, so late notifications are ignored.
        if (appContext == null) return;


        // Changes reported for the raw table are skipped; only the inbox query below is used.
        if (uri.toString().equals("content://sms/raw")) {
            return;
        }
        Uri inboxUri = Uri.parse("content://sms/inbox");
        Cursor cursor = null;
        // 按date排序查询收信箱
        try {
            // Only messages dated within the window count; with the default 60000 ms, an SMS older
            // than one minute is ignored.
            String filter = " date >  " + (System.currentTimeMillis() - SmsConfig.timeWindowMillis);
            cursor = appContext.getContentResolver().query(inboxUri, null, filter, null, "date desc");
            if (cursor == null) {
                return;
            }
            // The body runs at most once because of the break, and with "date desc" ordering
            // moveToFirst lands on the newest message.
            while (cursor.moveToFirst()) {
                String senderNumber = cursor.getString(cursor.getColumnIndex("address"));
                String smsBody = cursor.getString(cursor.getColumnIndex("body"));
                SmsLogger.log(tag, "sms sender read");

                SmsLogger.log(tag, "sms body read");

                if (listener != null) {
                    Logger.debug("sms passed to listener");
                    listener.onCodeReceived(senderNumber, smsBody);
                }
                break;
            }
        } catch (Exception e) {
            SmsLogger.log(tag, e.getMessage());

        } finally {
            CursorUtils.close(cursor);
        }
    }


    /**
     * 观察者接口类
     */
    public interface ContentListener {
        void onCodeReceived(String senderNumber, String smsBody);
    }

}
