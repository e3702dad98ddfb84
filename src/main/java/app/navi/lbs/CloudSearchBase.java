/*
 * Base for cloud data searches. Its parse and getUrl hooks forward to parseResult and getURL,
 * which subclasses write. The static helpers read the answer's "datas" array, turn each item's
 * fixed fields into a CloudItemDetail, and copy the remaining fields into its customfield map.
 */
package app.navi.lbs;

import android.content.Context;

import com.amap.api.col.navi.AbstractApiRequest;
import com.amap.api.navi.model.search.LatLonPoint;
import com.amap.api.services.cloud.CloudItemDetail;
import com.amap.api.services.core.AMapException;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A search of the cloud data service, as a synchronous API request: the query, the answer's
 * "datas" array and its items. Fields starting with "_" are the table's own; the rest are custom.
 */
public abstract class CloudSearchBase extends AbstractApiRequest<Object, Object> {
    public Object query;

    public CloudSearchBase(Context context, Object query) {
        // The query goes to the superclass and is also kept here for subclasses.
        super(context, query);
        this.query = query;
    }

    public abstract Object parseResult(String str) throws AMapException;

    public abstract String getURL();

    @Override
    public Object parse(String json) throws AMapException {
        return parseResult(json);
    }

    @Override
    public String getUrl() {
        return getURL();
    }

    public static JSONArray getDataArray(JSONObject json) {
        // optJSONArray gives null when "datas" is missing or is not an array.
        return json.optJSONArray("datas");
    }

    /** The item's id, name, address and "lon,lat" location. */
    public static CloudItemDetail parseItem(JSONObject item) {
        LatLonPoint point = null;
        // A missing "_location" splits into one empty piece, which leaves point null.
        String[] lonLat = item.optString("_location").split(",");
        if (lonLat.length == 2) {
            // The text is longitude first, but the point takes latitude first: "116.4,39.9" gives
            // LatLonPoint(39.9, 116.4). Non-numeric parts throw NumberFormatException.
            point = new LatLonPoint(Double.parseDouble(lonLat[1]), Double.parseDouble(lonLat[0]));
        }
        return new CloudItemDetail(item.optString("_id"), point, item.optString("_name"), item.optString("_address"));
    }

    public static void parseCustomFields(CloudItemDetail detail, JSONObject item) {
        for (Iterator<String> keys = item.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.startsWith("_")) {
                // optString gives numbers and nested objects as text.
                detail.customfield.put(key, item.optString(key));
            }
        }
    }
}
