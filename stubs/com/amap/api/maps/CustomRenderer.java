/* Stand-in for the map SDK's hook into its GL rendering (the renderer is not rebuilt, so it is
   never called here). */
package com.amap.api.maps;

import android.opengl.GLSurfaceView;

public interface CustomRenderer extends GLSurfaceView.Renderer {
    void OnMapReferencechanged();
}
