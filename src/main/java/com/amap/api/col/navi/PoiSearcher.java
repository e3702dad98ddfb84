/*
 * Looks POIs up by id. search stores the keywords as requestData and calls load; the overrides
 * below read requestData to give the URL, the query parameters and the cache key, and parse turns
 * reply text into items. Because the keywords live in that shared field, one instance serves one
 * search at a time. Any AMapException from loading or parsing is rewrapped as a PoiSearchException
 * with the same code and message.
 */
package com.amap.api.col.navi;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.navi.model.search.LatLonPoint;
import com.amap.api.navi.model.search.PoiItem;
import com.amap.api.services.core.AMapException;

import java.util.HashMap;
import java.util.Map;

import app.navi.lbs.AppKeyUtils;
import app.navi.lbs.ErrorCodeHandler;
import app.navi.lbs.HistoryKeywords;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks POIs up by id with the place-detail web service, as a synchronous API request; answers
 * are cached by their ids.
 */
public final class PoiSearcher extends AbstractApiRequest<HistoryKeywords, Map<String, PoiItem>> {
    public static final String URL = "https://restapi.amap.com/v3/place/detail";

    public PoiSearcher(Context context) {
        super(context, null);
    }

    /**
     * Returns the found POIs by id. A transport failure is error 1802; a refusal by the service
     * carries its infocode, mapped to the SDK's code.
     */
    public Map<String, PoiItem> search(HistoryKeywords keywords) throws PoiSearchException {
        // Must be set before load, since ids() reads it for both the parameters and the cache key.
        requestData = keywords;
        try {
            return load();
        } catch (AMapException e) {
            throw new PoiSearchException(e.getErrorCode(), e.getErrorMessage());
        }
    }

    private String ids() {
        // Ids are joined with a bar, e.g. [B001, B002] gives B001|B002, so several POIs go out in
        // one request.
        return TextUtils.join("|", requestData.getKeywords());
    }

    @Override
    public String getUrl() {
        return URL;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("id", ids());
        params.put("key", AppKeyUtils.getAppKey(context));
        params.put("output", "json");
        return params;
    }

    @Override
    public CacheManager.CacheKey buildCacheKey() {
        // Keyed by URL and ids only, without key or output, so the same ids in the same order hit
        // the same entry; a different order gives a different key.
        return new CacheManager.CacheKey(URL + "?id=" + ids());
    }

    @Override
    public Map<String, PoiItem> parse(String text) throws AMapException {
        // Throws for a refusal by the service before any parsing, so the map is built only from a
        // successful reply.
        ErrorCodeHandler.checkResult(text);
        Map<String, PoiItem> found = new HashMap<>();
        try {
            JSONArray pois = new JSONObject(text).optJSONArray("pois");
            // A missing pois array gives an empty map rather than an error.
            for (int i = 0; pois != null && i < pois.length(); i++) {
                JSONObject poi = pois.getJSONObject(i);
                LatLonPoint point = toPoint(poi.optString("location"));
                // A POI without a usable location is left out of the result.
                if (point == null) {
                    continue;
                }
                PoiItem item = new PoiItem(poi.optString("id"), point, poi.optString("name"), poi.optString("address"));
                item.setTypeCode(poi.optString("typecode"));
                item.setParentid(poi.optString("parent"));
                // An absent or malformed entr_location sets a null entrance.
                item.setEnter(toPoint(poi.optString("entr_location")));
                // Keyed by POI id, so a repeated id keeps the later item.
                found.put(item.getPoiId(), item);
            }
        } catch (JSONException e) {
            // Malformed JSON becomes an AMapException, which search rewraps like any other.
            throw new AMapException("协议解析错误 - ProtocolException");
        }
        return found;
    }

    /** The service's "lon,lat" text; null when absent or malformed. */
    private static LatLonPoint toPoint(String lonLat) {
        // optString gives an empty string for a missing field, which splits into one part and so
        // yields null. Example: 116.48,39.99 gives latitude 39.99 and longitude 116.48, because
        // the text puts longitude first; 116.48 or x,39.99 gives null.
        String[] parts = lonLat == null ? new String[0] : lonLat.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new LatLonPoint(Double.parseDouble(parts[1]), Double.parseDouble(parts[0]));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
