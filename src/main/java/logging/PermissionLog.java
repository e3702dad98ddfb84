/*
 * Writes one debug line for each step of the notification and notification-listener permission
 * flows. Each step has one method per flow, and all of them share a single private writer. The
 * messages are fixed text, so each line only records that its step was reached.
 */
package logging;

import android.content.Context;
import android.util.Log;

/**
 * The notification permission requests' log lines, on android.util.Log under the tag "Permission".
 */
public final class PermissionLog {
    public static final String TAG = "Permission";

    private PermissionLog() {
    }

    private static void log(String event) {
        // Every event goes through here at debug priority, so filtering logcat on the tag shows a
        // whole flow in order.
        Log.d(TAG, event);
    }

    public static void logCheckStarted(Context context) {
        log("notifications: check started");
    }

    public static void logEnabled(Context context) {
        log("notifications: enabled");
    }

    public static void logDisabled(Context context) {
        log("notifications: disabled");
    }

    public static void logRequestStarted(Context context) {
        // Records the outcome where notifications were still off once the request returned.
        log("notifications: still off after the request");
    }

    public static void logRequestSkipped(Context context) {
        log("notifications: on, request skipped");
    }

    public static void logNotificationSettingsOpened(Context context) {
        log("notifications: settings opened");
    }

    public static void logListenerCheckStarted(Context context) {
        log("notification listener: check started");
    }

    public static void logListenerEnabled(Context context) {
        log("notification listener: enabled");
    }

    public static void logListenerDisabled(Context context) {
        log("notification listener: disabled");
    }

    public static void logListenerRequestStarted(Context context) {
        // Records the same outcome for the listener: still off after the request.
        log("notification listener: still off after the request");
    }

    public static void logListenerRequestSkipped(Context context) {
        log("notification listener: on, request skipped");
    }

    public static void logNotificationListenerSettingsOpened(Context context) {
        log("notification listener: settings opened");
    }
}
