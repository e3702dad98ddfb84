/*
 * Immutable value pairing one scanned access point's BSSID with its signal level, both fixed at
 * construction.
 */
package com.amap.api.col.navi;

/**
 * A Wi-Fi access point seen by a scan: its BSSID and signal level in dBm.
 */
public final class WifiAccessPoint {
    public final String bssid;
    public final int rssi;

    public WifiAccessPoint(String bssid, int rssi) {
        this.bssid = bssid;
        this.rssi = rssi;
    }
}
