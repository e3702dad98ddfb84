/*
 * Navigation link model with an added timestamp that stays -1 until set.
 */
package app.navi.lbs;

import com.amap.api.navi.model.AMapNaviLink;

public final class TimedNaviLink extends AMapNaviLink {
    public long timeStamp = -1L;

    public final void setTimeStamp(long ts) {
        timeStamp = ts;
    }
}
