/* Build bridge, not a stand-in: NaviSession (joined with the navigation engine) names the
   navigation view, whose real file src/main/java/app/navi/lbs/EyrieNaviView.java joins with the
   navigation screen issue. These are the three members NaviSession calls; delete this file when
   that file joins (the build then reports a duplicate class until it is gone). */
package app.navi.lbs;

import com.amap.api.navi.model.AMapLaneInfo;

public class EyrieNaviView {

    public final void detach() {
    }

    public void showLaneInfo(AMapLaneInfo laneInfo) {
    }

    public void hideLaneInfo() {
    }
}
