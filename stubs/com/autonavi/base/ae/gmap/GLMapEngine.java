/* Stand-in for the map engine (renderer); its resource description and the id of its one map. */
package com.autonavi.base.ae.gmap;

public class GLMapEngine {

    /** Every kind of view draws on the one map of this engine. */
    public int getEngineIDWithType(int type) {
        return 1;
    }

    /** Where the engine keeps its files, and its configuration text. */
    public static class InitParam {
        public String mRootPath;
        public String mConfigContent;
        public String mOfflineDataPath;
        public String mP3dCrossPath;
    }
}
