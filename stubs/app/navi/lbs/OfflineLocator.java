/* Stand-in for the offline locator, which positions from a downloaded database of cells and
   access points. No database can be had here: it keeps the settings it was made with. */
package app.navi.lbs;

import android.content.Context;

public final class OfflineLocator {
    public final Context context;
    public final long ttl;
    public final String key;
    public final LocatorOptions options;

    public OfflineLocator(Context context, long ttl, String key, LocatorOptions options) {
        this.context = context;
        this.ttl = ttl;
        this.key = key;
        this.options = options;
    }
}
