/*
 * Fuses a GPS fix with WiFi and cell scans into one location result, using a single shared
 * instance. getLocation skips fixes within 10 meters of the last fix it took, asks both scanners
 * for data, and only when either returns something does it record the fix into gpsSource and hand
 * all three to the assembler. lastGps and lastElapsedTime carry state between calls, so each
 * result depends on the requests before it.
 */
package app.navi.lbs;

import android.os.SystemClock;

import com.amap.api.col.navi.WifiAccessPoint;

import java.util.List;

/**
 * GPS/WiFi/Cell location fusion provider.
 */
public final class LocationProvider {

    public GpsLocationSource gpsSource;
    public WifiScanner wifiSource;
    public LocationAssembler assembler;
    public GpsLocationSource lastGps;
    public CellScanner cellSource;
    public long lastElapsedTime;
    /**
     * volatile so that the double-checked lock in getInstance never publishes a half-built
     * provider.
     */
    public static volatile LocationProvider instance;
    public static Object lock = new Object();

    /**
     * Returns singleton instance.
     *
     * @return provider
     */
    public static LocationProvider getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new LocationProvider();
                }
            }
        }
        return instance;
    }

    {
        // Each construction builds its own scanners and assembler, and the singleton keeps them
        // for its lifetime.
        gpsSource = new GpsLocationSource();
        wifiSource = new WifiScanner();
        cellSource = new CellScanner();
        assembler = new LocationAssembler();
    }

    /**
     * Computes current location from request inputs.
     *
     * @param request request params
     * @return location result
     */
    public final LocationResult2 getLocation(LocationRequest2 request) {
        LocationResult2 result = null;
        if (request == null) {
            return null;
        }
        long wallTime = System.currentTimeMillis();
        long elapsedTime = SystemClock.elapsedRealtime();
        GpsLocationSource previous = lastGps;
        // Example: if the new fix is 6 m from lastGps, this returns null and leaves lastGps
        // unchanged, so small moves are measured against the last fix taken rather than the latest
        // one.
        if (previous != null && request.gps.distanceTo(previous) < 10.0d) {
            return null;
        }
        WifiScanner.WifiResult wifi = wifiSource.scan(
                request.gps,
                request.forceRefresh,
                request.mode,
                request.provider,
                request.scanResults);
        List<CellInfo> cells = cellSource.scanCells(
                request.gps,
                request.cellList,
                request.useCache,
                request.maxAgeMs,
                wallTime);
        // With neither WiFi nor cell data there is no result, yet lastGps is still updated below.
        if (wifi != null || cells != null) {
            GpsTracker.record(gpsSource, request.gps, request.startTime, wallTime);
            result = new LocationResult2(0, assembler.assemble(gpsSource, wifi, request.timeoutMs, cells));
        }
        lastGps = request.gps;
        lastElapsedTime = elapsedTime;
        return result;
    }

    public static final class LocationRequest2 {
        public GpsLocationSource gps;
        public boolean forceRefresh;
        public byte mode;
        public String provider;
        public List<WifiAccessPoint> scanResults;
        public List<CellInfo> cellList;
        public boolean useCache;
        public long maxAgeMs;
        public long startTime;
        public long timeoutMs;
    }
}
