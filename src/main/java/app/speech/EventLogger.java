/*
 * Writes one verbose debug line per session step. The event and its value are joined with a space,
 * and the event appears alone when the value is null.
 */
package app.speech;

import com.iflytek.cloud.thirdparty.DebugLog;

/** Logs the steps of engine sessions (begin, results, end) with a value each. */
public final class EventLogger {
    private EventLogger() {
    }

    public static void log(String event, String value) {
        DebugLog.verbose(value == null ? event : event + " " + value);
    }
}
