/*
 * Turns request-layer outcomes into statistics. Request timings and cache hits go through send,
 * which wraps them in a StatsEvent with a fixed product and version and hands it to EventReporter.
 * Errors skip that path and go straight to ErrorReporter.
 */
package app.navi.lbs;

import android.content.Context;

/**
 * Usage statistics of the request layer: each request's time and outcome, cache hits, failures.
 */
public final class StatsReporter {
    private StatsReporter() {
    }

    public static void reportRequest(Context context, String path, long costMs, boolean success) {
        // For example, a path "route" taking 120 ms with success gives the data "route 120ms ok".
        send(context, "request", path + " " + costMs + "ms " + (success ? "ok" : "fail"));
    }

    public static void reportCacheHit(Context context, String url, long timestamp) {
        send(context, "cache", url + " " + timestamp);
    }

    public static void reportError(String path, String message, Throwable th) {
        ErrorReporter.report(th, path, message);
    }

    private static void send(Context context, String code, String data) {
        StatsEvent event = new StatsEvent(context, "sea", "10.1.302", code);
        event.setData(data);
        EventReporter.report(event, context);
    }
}
