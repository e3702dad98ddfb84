/*
 * Logs each statistics event's toString at info level, under its own tag, instead of sending it.
 */
package app.navi.lbs;

import android.content.Context;
import android.util.Log;

/**
 * Sends usage statistics. No statistics server is reached from this build, so events go to the
 * log.
 */
public final class EventReporter {
    private EventReporter() {
    }

    public static void report(StatsEvent event, Context context) {
        Log.i("AMapNaviStats", event.toString());
    }
}
