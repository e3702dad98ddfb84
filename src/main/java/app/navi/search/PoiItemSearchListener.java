/*
 * Requires subclasses to handle single POI item results; full POI search results reach an empty
 * onPoiSearched and are ignored.
 */
package app.navi.search;

import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;

public abstract class PoiItemSearchListener implements PoiSearchV2.OnPoiSearchListener {
    @Override
    public abstract void onPoiItemSearched(PoiItemV2 poiItemV2, int i);

    @Override
    public void onPoiSearched(PoiResultV2 poiResultV2, int i) {

    }
}
