/* Stand-in for the map engine's resource set-up: its folders under the app's files, an empty
   configuration. */
package com.autonavi.base.amap.mapcore;

import android.content.Context;

import com.autonavi.base.ae.gmap.GLMapEngine;

import java.io.File;

public final class AeUtil {
    private AeUtil() {
    }

    public static GLMapEngine.InitParam initResource(Context context) {
        File root = new File(context.getFilesDir(), "amap");
        GLMapEngine.InitParam param = new GLMapEngine.InitParam();
        param.mRootPath = root.getAbsolutePath() + File.separator;
        param.mOfflineDataPath = new File(root, "data").getAbsolutePath() + File.separator;
        param.mP3dCrossPath = new File(root, "p3dcross").getAbsolutePath() + File.separator;
        param.mConfigContent = "";
        new File(param.mOfflineDataPath).mkdirs();
        new File(param.mP3dCrossPath).mkdirs();
        return param;
    }
}
