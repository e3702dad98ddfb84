/*
 * One usage-statistics record. The identity fields are fixed at construction, data is set
 * afterwards through setData, and toString joins them all into one line.
 */
package app.navi.lbs;

import android.content.Context;

/**
 * One usage statistic of the SDK: product, version, event code and its data (JSON text).
 */
public final class StatsEvent {
    public final String product;
    public final String version;
    public final String code;
    public String data;

    /**
     * The context is accepted but not stored.
     */
    public StatsEvent(Context context, String product, String version, String code) {
        this.product = product;
        this.version = version;
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Before setData runs, data is null and prints as "null", for example "sea/10.1.302
        // request null".
        return product + "/" + version + " " + code + " " + data;
    }
}
