/*
 * Builds a new Location as a copy of the recorded fix, so the source itself isn't changed. It then
 * attaches the scan identifiers, the fix type and a staleness flag as extras.
 */
package app.navi.lbs;

import android.location.Location;
import android.os.Bundle;

import java.util.List;

/**
 * Fuses a recorded GPS fix with the Wi-Fi and cell scans into one location. Its extras: "wifi"
 * (BSSIDs, strongest first), "cells" (cell ids), "fixType", and "stale" when the fix was older
 * than timeoutMs when it was recorded.
 */
public final class LocationAssembler {

    public Location assemble(GpsLocationSource gps, WifiScanner.WifiResult wifi, long timeoutMs, List<CellInfo> cells) {
        Location fused = new Location(gps);
        Bundle extras = new Bundle();
        // A null scan or cell list gives an empty array rather than a missing extra, so readers
        // always find both keys.
        int apCount = wifi == null ? 0 : wifi.accessPoints.size();
        String[] bssids = new String[apCount];
        for (int i = 0; i < apCount; i++) {
            bssids[i] = wifi.accessPoints.get(i).bssid;
        }
        int[] cids = new int[cells == null ? 0 : cells.size()];
        for (int i = 0; i < cids.length; i++) {
            cids[i] = cells.get(i).cid;
        }
        extras.putStringArray("wifi", bssids);
        extras.putIntArray("cells", cids);
        extras.putByte("fixType", gps.fixType);
        // Example: a fix timed 1000, recorded at 7000 with a timeout of 5000, has a gap of 6000,
        // so stale is true. A gap exactly equal to timeoutMs is not stale.
        extras.putBoolean("stale", gps.lastFixTime - gps.getTime() > timeoutMs);
        fused.setExtras(extras);
        return fused;
    }
}
