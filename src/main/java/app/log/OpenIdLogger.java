/*
 * Builds one log line from a module name and alternating key/value arguments and writes it to the
 * Android log under a fixed tag at debug, info, error or warning level. Each level method checks
 * the shared static switch first, so while the switch is off no line is built or written. setDebug
 * flips the switch and logs the change itself.
 */
package app.log;

import android.util.Log;

/**
 * 日志管理类
 */
public class OpenIdLogger {

    /**
     * 日志是否开启
     */
    public static boolean debugEnabled = false;

    /**
     * TAG
     */
    public static final String TAG = "OpenId";

    public static String formatKeyValueMap(Object key, Object value) {
        // A null key or value prints as empty, so (null, 5) gives ":5".
        return String.format("%s:%s", key == null ? "" : key, value == null ? "" : value);
    }

    public static String constructLogLine(String module, Object... keyValueList) {

        // Only both null gives an empty string; a null module alone becomes "-", and an empty
        // argument array gives "[module] ".
        if (null == module && null == keyValueList) {
            return "";
        }

        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(String.format("[%s] ",
                null == module ? "-" : module));
        if (null != keyValueList) {
            int count;
            // Pairs are read two at a time with commas between them, and an odd final key is
            // appended bare, so ("a", 1, "b") yields "[m] a:1,b" and ("a", 1, "b", 2) yields "[m]
            // a:1,b:2".
            for (count = 0; count + 1 < keyValueList.length; count += 2) {
                logBuilder.append(formatKeyValueMap(keyValueList[count], keyValueList[count + 1]));
                if (count + 1 < keyValueList.length - 1) {
                    logBuilder.append(",");
                }
            }
            if (count == keyValueList.length - 1) {
                // 基数情况，最后一个元素（key）值为null
                logBuilder.append(keyValueList[count]);
            }
        }
        return logBuilder.toString();
    }

    /**
     * 设置日志开关
     */
    public static void setDebug(boolean debug) {
        // This line is written even when logging is off, because it does not check the switch.
        Log.d(TAG, "setDebug:"+debug);
        debugEnabled = debug;
    }

    public static void logDebug(String module, Object... keyValueList) {
        if (debugEnabled) {
            Log.d(TAG, constructLogLine(module, keyValueList));
        }
    }

    public static void logInfo(String module, Object... keyValueList) {
        if (debugEnabled) {
            Log.i(TAG, constructLogLine(module, keyValueList));
        }
    }


    public static void logError(String module, Object... keyValueList) {
        if (debugEnabled) {
            Log.e(TAG, constructLogLine(module, keyValueList));
        }
    }

    public static void logWarning(String module, Object... keyValueList) {
        if (debugEnabled) {
            Log.w(TAG, constructLogLine(module, keyValueList));
        }
    }
}
