/*
 * Builds pipe-separated log lines stamped with the current local time, to the millisecond.
 */
package app.navi.lbs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Lines of the full-link log: time, the device tag, then the content; upload lines carry a "U"
 * mark.
 */
public final class LogFormatter {
    private LogFormatter() {
    }

    public static String formatLog(String tag, String content) {
        // A new SimpleDateFormat is made on each call, because one instance can't be shared
        // between threads without a guard.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + "|" + tag + "|" + content;
    }

    public static String formatUploadLog(String tag, String content) {
        return "U|" + formatLog(tag, content);
    }
}
