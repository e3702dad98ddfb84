/*
 * Wraps the converted paths of one calculation together with its native pointer.
 */
package com.amap.api.navi.model;

/**
 * Routes of one independent calculation; the first is the main path. The native pointer is the
 * calculation's id, which startNaviWithPath hands back to the core.
 */
public class AMapNaviPathGroup {
    private final NaviPath[] paths;
    private final long nativePtr;

    public AMapNaviPathGroup(NaviPath[] paths, long nativePtr) {
        this.paths = paths;
        this.nativePtr = nativePtr;
    }

    public AMapNaviPath getMainPath() {
        // Same as getPath(0): an empty array throws ArrayIndexOutOfBoundsException, and a NaviPath
        // whose amapNaviPath was never set yields null.
        return paths[0].amapNaviPath;
    }

    public int getPathCount() {
        return paths.length;
    }

    public AMapNaviPath getPath(int index) {
        // Valid indexes run from 0 to getPathCount() - 1.
        return paths[index].amapNaviPath;
    }

    public long getNativePtr() {
        return nativePtr;
    }
}
