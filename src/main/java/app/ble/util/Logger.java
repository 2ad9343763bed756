package app.ble.util;

import android.os.Environment;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 维护与日志相关的内容<br>
 * Maintain the content related to logging.
 */
@SuppressWarnings({"unused", "CharsetObjectCanBeUsed"})
public class Logger {

    /**
     * 日志可能存在的路径<br>
     * The possible path of the log.
     */
    public static String logDirectory = Environment.getExternalStorageDirectory() + "";

    /**
     * 日志文件名<br>
     * log file name.
     */
    public static String logFileName = "log.txt";

    /**
     * 根据级别字符输出日志<br>
     * Logs the message at the level given by a character.
     *
     * @param tag
     * @param msg
     * @param level
     */
    public static void log(String tag, String msg, char level) {
        if ('e' == level) {
            Log.e(tag, msg); // 选择特定级别 for Error
        } else if ('w' == level) {
            Log.w(tag, msg);
        } else if ('d' == level) {
            Log.d(tag, msg);
        } else if ('i' == level) {
            Log.i(tag, msg);
        } else {
            Log.v(tag, msg);
        }
    }

    public static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
}
