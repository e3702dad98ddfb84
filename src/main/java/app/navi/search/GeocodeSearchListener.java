/*
 * Keeps onGeocodeSearched abstract, so subclasses must handle forward geocode results. Reverse
 * geocode results reach an empty onRegeocodeSearched and are ignored.
 */
package app.navi.search;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

public abstract class GeocodeSearchListener implements GeocodeSearch.OnGeocodeSearchListener {

    @Override
    public abstract void onGeocodeSearched(GeocodeResult geocodeResult, int i);

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }
}
