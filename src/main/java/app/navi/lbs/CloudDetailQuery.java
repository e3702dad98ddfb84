/*
 * Fetches one cloud-layer record by id. getParams builds a signed query, getURL names the
 * endpoint, and parseResult turns the JSON reply into a CloudItemDetail through the shared
 * CloudSearchBase helpers. An empty or unparsable reply, or one with no data rows, yields null
 * instead of an exception.
 */
package app.navi.lbs;

import android.content.Context;

import com.amap.api.services.cloud.CloudItemDetail;
import com.amap.api.services.core.AMapException;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CloudDetailQuery extends CloudSearchBase {

    public CloudDetailQuery(Context context, CloudQueryParams cloudQueryParams) {
        super(context, cloudQueryParams);
    }

    public static CloudItemDetail parseDetail(JSONObject jSONObject) throws JSONException {
        JSONArray dataArray = CloudSearchBase.getDataArray(jSONObject);
        // Only the first row is used; any further rows in the data array are ignored.
        if (dataArray != null && dataArray.length() > 0) {
            JSONObject itemObject = dataArray.getJSONObject(0);
            CloudItemDetail detail = CloudSearchBase.parseItem(itemObject);
            // parseCustomFields adds to the detail object that parseItem created, so it must run
            // after it.
            CloudSearchBase.parseCustomFields(detail, itemObject);
            return detail;
        }
        return null;
    }

    public static CloudItemDetail parseDetailJson(String str) throws AMapException {
        CloudItemDetail cloudItemDetail = null;
        if (str != null && !str.equals("")) {
            try {
                cloudItemDetail = parseDetail(new JSONObject(str));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return cloudItemDetail;
    }

    @Override
    public final Object parseResult(String str) throws AMapException {
        return parseDetailJson(str);
    }

    @Override
    public final String getRequestBody() {
        // The request has no body; the query travels in the parameters from getParams.
        return null;
    }

    @Override
    public final Map<String, String> getParams() {
        // Hashtable rejects null values, so a null app key, layerId or id throws
        // NullPointerException here rather than sending an incomplete query.
        Map<String, String> hashMap = new Hashtable<>(16);
        hashMap.put("key", AppKeyUtils.getAppKey(this.context));
        hashMap.put("layerId", ((CloudQueryParams) this.query).layerId);
        hashMap.put("output", "json");
        hashMap.put("id", ((CloudQueryParams) this.query).id);
        // The signature covers only the four parameters put so far. ts and scode are added
        // afterwards and are not part of the signed string, so any parameter added above this
        // point changes what is signed.
        String timestamp = RequestSigner.getTimestamp();
        String scode = RequestSigner.sign(this.context, timestamp, CodecUtil.buildParamString(hashMap));
        hashMap.put("ts", timestamp);
        hashMap.put("scode", scode);
        return hashMap;
    }

    @Override
    public final String getURL() {
        return ServerConfig.getServerUrl() + "/datasearch/id";
    }
}
