package app.navi.lbs;

import com.autonavi.amap.navicore.eyrie.AMapNaviCoreEyrieManager;

/**
 * Holds the eyrie drawing manager of the navigation session, for the views that draw with it.
 */
public final class EyrieRegistry {
    private static final EyrieRegistry INSTANCE = new EyrieRegistry();
    private volatile AMapNaviCoreEyrieManager eyrieManager;

    private EyrieRegistry() {
    }

    public static EyrieRegistry getInstance() {
        return INSTANCE;
    }

    public void setEyrieManager(AMapNaviCoreEyrieManager eyrieManager) {
        this.eyrieManager = eyrieManager;
    }
}
