/*
 * Passes on only Wi-Fi scans that differ from the last accepted one. It sorts each scan by signal
 * strength and compares the resulting BSSID order with the remembered order.
 */
package app.navi.lbs;

import com.amap.api.col.navi.WifiAccessPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wi-Fi part of a fused location: the access points of a scan, strongest first. A scan with
 * no access points gives null, and so does a scan of the same access points as the last one,
 * unless a refresh is forced.
 */
public final class WifiScanner {
    private List<String> lastBssids = new ArrayList<>();

    public WifiResult scan(GpsLocationSource gps, boolean forceRefresh, byte mode, String provider, List<WifiAccessPoint> scanResults) {
        if (scanResults == null || scanResults.isEmpty()) {
            return null;
        }
        // Sorting a copy leaves the caller's list in its original order.
        List<WifiAccessPoint> aps = new ArrayList<>(scanResults);
        // The order is descending RSSI, so -40 comes before -70. Ties keep their input order,
        // because List.sort is stable.
        aps.sort((a, b) -> Integer.compare(b.rssi, a.rssi));
        List<String> bssids = new ArrayList<>();
        for (WifiAccessPoint ap : aps) {
            bssids.add(ap.bssid);
        }
        // The comparison uses the sorted order. The same access points with swapped signal
        // strengths therefore count as a change.
        if (!forceRefresh && bssids.equals(lastBssids)) {
            return null;
        }
        // Only accepted scans are remembered. An empty scan returns earlier and leaves the memory
        // untouched.
        lastBssids = bssids;
        return new WifiResult(aps);
    }

    /** The access points of one scan, strongest first. */
    public static final class WifiResult {
        public final List<WifiAccessPoint> accessPoints;

        WifiResult(List<WifiAccessPoint> accessPoints) {
            this.accessPoints = accessPoints;
        }
    }
}
