package app.speech;

import com.iflytek.cloud.thirdparty.ag;

/** Logs the steps of engine sessions (begin, results, end) with a value each. */
public final class EventLogger {
    private EventLogger() {
    }

    public static void log(String event, String value) {
        ag.OooO0oo(value == null ? event : event + " " + value);
    }
}
