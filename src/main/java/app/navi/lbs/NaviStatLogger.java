/*
 * Wraps a JSON payload in a statistics event with a fixed category and version tag, then passes it
 * to EventReporter. data must be non-null, since its toString is called.
 */
package app.navi.lbs;

import android.content.Context;

import org.json.JSONObject;

/**
 * Usage statistics of the navigation view, sent through EventReporter.
 */
public final class NaviStatLogger {
    /** Cleared by callers that log an event once per process. */
    public static boolean needLog = true;

    private NaviStatLogger() {
    }

    public static void log(Context context, String code, JSONObject data) {
        StatsEvent event = new StatsEvent(context, "navi", "10.1.302", code);
        event.setData(data.toString());
        EventReporter.report(event, context);
    }
}
