/*
 * Stand-in for DateUtils of the Tencent COS XML SDK (com.qcloud.cos:cos-android, not served by the
 * registry). Only the member the app calls: a time in epoch milliseconds formatted with a pattern.
 */
package com.tencent.cos.xml.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String getFormatTime(String pattern, long timeMillis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}
