/*
 * Keeps onRegeocodeSearched abstract, so subclasses must handle reverse geocode results. Forward
 * geocode results reach an empty onGeocodeSearched and are ignored.
 */
package app.navi.search;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

public abstract class RegeocodeSearchListener implements GeocodeSearch.OnGeocodeSearchListener {

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public abstract void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i);
}
