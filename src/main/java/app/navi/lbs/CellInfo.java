/*
 * One cell observation that never changes. CellScanner compares time with now to judge whether it
 * is fresh.
 */
package app.navi.lbs;

/**
 * A cell seen by the radio: area code, cell id, signal level in dBm and when it was seen (ms).
 */
public final class CellInfo {
    public final int lac;
    public final int cid;
    public final int rssi;
    public final long time;

    public CellInfo(int lac, int cid, int rssi, long time) {
        this.lac = lac;
        this.cid = cid;
        this.rssi = rssi;
        this.time = time;
    }
}
