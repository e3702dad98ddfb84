/*
 * Translates a core NaviNetworkRequest into the network layer's request and hands it to b.a.
 * sendRequest passes false and sendRouteRequest passes true. Both return a FetchResult, whose body
 * readResponseText decodes as UTF-8.
 */
package app.navi.lbs;

import android.content.Context;
import android.util.Base64;

import com.amap.api.col.navi.NaviNetworkException;
import com.amap.api.navi.core.network.b;
import com.amap.api.navi.core.network.d;
import com.autonavi.ae.guide.NaviNetworkRequest;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the requests the core asks for through the navigation network layer.
 */
public final class NetworkHelper {
    private NetworkHelper() {
    }

    /** The envelope of server type 1: {"ver": version, "data": the bytes in Base64}. */
    public static byte[] wrapRequestData(String version, byte[] data) throws JSONException {
        JSONObject envelope = new JSONObject();
        envelope.put("ver", version);
        // Null data becomes an empty string. NO_WRAP keeps the Base64 on one line, so it sits in
        // the JSON as a plain string. Example: bytes {1,2,3} give "AQID".
        envelope.put("data", data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP));
        return envelope.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static FetchResult sendRequest(Context context, NaviNetworkRequest request) throws NaviNetworkException, JSONException {
        return b.a(false, toRequest(request));
    }

    public static FetchResult sendRouteRequest(Context context, NaviNetworkRequest request) throws NaviNetworkException, JSONException {
        return b.a(true, toRequest(request));
    }

    /** The request's parameters are the text of a JSON object; they go in the query. */
    private static d toRequest(NaviNetworkRequest request) throws JSONException {
        Map<String, String> params = new HashMap<>();
        // Null or empty parameter text means no query parameters. Text that isn't a JSON object
        // throws a JSONException to the caller.
        if (request.requestParameters != null && !request.requestParameters.isEmpty()) {
            JSONObject json = new JSONObject(request.requestParameters);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Every value is flattened to its string form. Example: {"a":1} gives the entry a
                // -> "1".
                params.put(key, json.optString(key));
            }
        }
        return new d(request.url, request.data, null, params);
    }

    public static String readResponseText(FetchResult result) {
        // A null result or a null body gives null, not an empty string.
        return result == null || result.data == null ? null : new String(result.data, StandardCharsets.UTF_8);
    }
}
