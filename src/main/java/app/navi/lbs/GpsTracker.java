/*
 * Copies a fix into the target and stamps it. Example: with startTime 1000, a fix timed 1200 gives
 * fixType 1, and one timed 900 gives 0.
 */
package app.navi.lbs;

/**
 * Records the GPS fix of a fused location: fix type 1 when the fix came after the request
 * started, 0 for an older one.
 */
public final class GpsTracker {
    private GpsTracker() {
    }

    public static void record(GpsLocationSource target, GpsLocationSource fix, long startTime, long now) {
        target.set(fix);
        target.fixType = (byte) (fix.getTime() >= startTime ? 1 : 0);
        target.lastFixTime = now;
    }
}
