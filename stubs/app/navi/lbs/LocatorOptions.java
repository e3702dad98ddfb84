/* Stand-in for the offline locator's options: enabled, the sizes (bytes) of its data and upload
   batches, its store's name and an extra size. */
package app.navi.lbs;

import android.content.Context;

public final class LocatorOptions {
    public final boolean enabled;
    public final int dataSize;
    public final int batchSize;
    public final String storeName;
    public final int extraSize;

    public LocatorOptions(Context context, boolean enabled, int dataSize, int batchSize, String storeName, int extraSize) {
        this.enabled = enabled;
        this.dataSize = dataSize;
        this.batchSize = batchSize;
        this.storeName = storeName;
        this.extraSize = extraSize;
    }
}
