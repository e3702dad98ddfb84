/* Stand-in for the native eyrie view's callbacks into Java: assets, textures, the map camera and
   the cross image and speed widgets. */
package com.autonavi.amap.navicore.eyrie;

import com.amap.api.navi.view.AbstractNaviView;
import com.autonavi.ae.eyrie.ResourceWrapper;
import com.autonavi.ae.eyrie.TextureWrapper;
import com.autonavi.ae.maps.CoreMapOperatorStatus;

public interface AMapNaviCoreEyrieObserver {
    int getAnimCount();

    boolean isInAnimation();

    ResourceWrapper loadAssetXmlData(String name);

    ResourceWrapper loadResourceData(int type, int resourceId);

    TextureWrapper loadTextureData(int type, int resourceId);

    void removeAllAnimations(boolean clear);

    void requireMapRefresh(int fps);

    void setEyrieViewChangeListener(AbstractNaviView.OnViewChangeListener listener);

    void setMapStatus(CoreMapOperatorStatus status);

    void showOrHideCrossImage(boolean show);

    void speedViewShowOrHideIntervalSegment(boolean show, float value);
}
