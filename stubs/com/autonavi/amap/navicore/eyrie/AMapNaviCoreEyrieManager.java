/* Stand-in for the native "eyrie" map-drawing manager: lists the images of its asset folder as
   its resources. */
package com.autonavi.amap.navicore.eyrie;

import java.io.File;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class AMapNaviCoreEyrieManager {
    private final File assetDir;

    public AMapNaviCoreEyrieManager(String assetPath) {
        assetDir = new File(assetPath);
    }

    /** {"1": "name.png", ...}: each image file of the asset folder, numbered in name order. */
    public String getResourceIdImageJson() {
        JSONObject json = new JSONObject();
        String[] names = assetDir.list((dir, name) -> name.endsWith(".png"));
        if (names != null) {
            Arrays.sort(names);
            try {
                for (int i = 0; i < names.length; i++) {
                    json.put(String.valueOf(i + 1), names[i]);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return json.toString();
    }

    public void nativeDestroy() {
    }
}
