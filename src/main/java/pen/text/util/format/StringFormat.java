/*
 * Static helpers that join a prefix and a value by string concatenation; the two log helpers write
 * at error level under the given tag.
 */
package pen.text.util.format;

import android.util.Log;

/**
 * The pen SDK's log line and version text helpers.
 */
public final class StringFormat {
    private StringFormat() {}

    public static void logFlag(String prefix, boolean flag, String tag) {
        // The flag is appended as true or false.
        Log.e(tag, prefix + flag);
    }

    public static void logValue(String prefix, int value, String tag) {
        Log.e(tag, prefix + value);
    }

    public static String formatIndexed(String prefix, int value, String separator, int index) {
        // Example: prefix v, value 2, separator a dot and index 5 give v2.5.
        return prefix + value + separator + index;
    }

    public static String formatValue(String prefix, int value) {
        return prefix + value;
    }
}
