/*
 * A process-wide holder, built eagerly, for the drawing manager and the map view it draws into.
 * Both fields are volatile, so a value set on one thread is seen by the others.
 */
package app.navi.lbs;

import com.amap.api.maps.MapView;
import com.autonavi.amap.navicore.eyrie.AMapNaviCoreEyrieManager;

/**
 * Holds the eyrie drawing manager of the navigation session, for the views that draw with it.
 */
public final class EyrieRegistry {
    private static final EyrieRegistry INSTANCE = new EyrieRegistry();
    private volatile AMapNaviCoreEyrieManager eyrieManager;
    private volatile MapView mapView;

    private EyrieRegistry() {
    }

    /**
     * Always the same instance, created at class load, so no locking is needed.
     */
    public static EyrieRegistry getInstance() {
        return INSTANCE;
    }

    public void setEyrieManager(AMapNaviCoreEyrieManager eyrieManager) {
        this.eyrieManager = eyrieManager;
    }

    /** The map view the manager draws into (the SDK's own navigation page). */
    public void register(MapView mapView) {
        this.mapView = mapView;
    }
}
