/* Stand-in for the map SDK's offline-map screen, which hosts the offline-map pages; showScr
   shows its window again. */
package com.amap.api.maps.offlinemap;

import android.app.Activity;

public class OfflineMapActivity extends Activity {

    public void showScr() {
        setVisible(true);
    }
}
