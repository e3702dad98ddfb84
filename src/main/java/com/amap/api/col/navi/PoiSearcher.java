package com.amap.api.col.navi;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.navi.core.network.b;
import com.amap.api.navi.core.network.d;
import com.amap.api.navi.model.search.LatLonPoint;
import com.amap.api.navi.model.search.PoiItem;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.navi.lbs.AppKeyUtils;
import app.navi.lbs.FetchResult;
import app.navi.lbs.HistoryKeywords;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Looks POIs up by id with the place-detail web service, through the navigation network layer.
 */
public final class PoiSearcher {
    public static final String URL = "https://restapi.amap.com/v3/place/detail";
    private final Context context;

    public PoiSearcher(Context context) {
        this.context = context;
    }

    /**
     * Returns the found POIs by id. A transport failure is error 1802; a refusal by the service
     * carries its infocode, mapped to the SDK's code.
     */
    public Map<String, PoiItem> search(HistoryKeywords keywords) throws PoiSearchException {
        Map<String, String> params = new HashMap<>();
        params.put("id", TextUtils.join("|", keywords.getKeywords()));
        params.put("key", AppKeyUtils.getAppKey(context));
        params.put("output", "json");
        JSONObject json;
        try {
            FetchResult result = b.a(false, new d(URL, null, null, params));
            json = new JSONObject(new String(result.data, StandardCharsets.UTF_8));
        } catch (mg e) {
            throw new PoiSearchException(1802, e.a());
        } catch (Exception e) {
            throw new PoiSearchException(1900, "bad response: " + e.getMessage());
        }
        if (!"1".equals(json.optString("status"))) {
            throw new PoiSearchException(sdkCode(json.optInt("infocode")), json.optString("info"));
        }
        Map<String, PoiItem> found = new HashMap<>();
        JSONArray pois = json.optJSONArray("pois");
        for (int i = 0; pois != null && i < pois.length(); i++) {
            JSONObject poi = pois.optJSONObject(i);
            LatLonPoint point = toPoint(poi.optString("location"));
            if (point == null) {
                continue;
            }
            PoiItem item = new PoiItem(poi.optString("id"), point, poi.optString("name"), poi.optString("address"));
            item.setTypeCode(poi.optString("typecode"));
            item.setParentid(poi.optString("parent"));
            item.setEnter(toPoint(poi.optString("entr_location")));
            found.put(item.getPoiId(), item);
        }
        return found;
    }

    /** The service's "lon,lat" text; null when absent or malformed. */
    private static LatLonPoint toPoint(String lonLat) {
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

    /** Web-service infocodes of key problems become the SDK's codes; the rest is unknown (1900). */
    private static int sdkCode(int infocode) {
        switch (infocode) {
            case 10001:
                return 1002;
            case 10008:
                return 1008;
            case 10009:
                return 1009;
            case 10010:
                return 1010;
            default:
                return 1900;
        }
    }
}
