/*
 * Gives both POI search callbacks empty bodies, so a subclass overrides only the ones it needs and
 * the others ignore their results.
 */
package app.navi.search;

import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;

public abstract class PoiSearchListener implements PoiSearchV2.OnPoiSearchListener {
    @Override
    public void onPoiItemSearched(PoiItemV2 poiItemV2, int i) {

    }

    @Override
    public void onPoiSearched(PoiResultV2 poiResultV2, int i) {

    }
}
