/* Stand-in for the map engine (renderer); only its resource description is used here. */
package com.autonavi.base.ae.gmap;

public class GLMapEngine {

    /** Where the engine keeps its files, and its configuration text. */
    public static class InitParam {
        public String mRootPath;
        public String mConfigContent;
        public String mOfflineDataPath;
        public String mP3dCrossPath;
    }
}
