/*
 * Builds the TID POST request: the server URL with "/tid" appended, and a JSON body holding two
 * device ids plus the stored token and key.
 */
package config;

import android.content.Context;

import common.DeviceIdentity;

import device.DeviceIdProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request to the TID server: its URL and JSON body, sent as a POST.
 */
public final class RequestConfig {
    private final String url;
    private final String body;

    public RequestConfig(String url, String body) {
        this.url = url;
        this.body = body;
    }

    /**
     * The TID request: <server>/tid with the device ids and the device's token and key.
     */
    public static RequestConfig createTidRequest() throws JSONException {
        // ConfigManager.init must have run first; otherwise the context is null and
        // DeviceIdentity.getInstance throws.
        Context context = ConfigManager.getInstance().getContext();
        // Called before either device id is read for the body.
        DeviceIdProvider.refresh();
        DeviceIdentity identity = DeviceIdentity.getInstance(context);
        JSONObject body = new JSONObject()
                .put("device_id", DeviceIdProvider.getPrimaryId())
                .put("device_id2", DeviceIdProvider.getSecondaryId())
                .put("token", identity.getToken())
                .put("key", identity.getKey());
        return new RequestConfig(ConfigManager.getInstance().getServerUrl() + "/tid", body.toString());
    }

    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }
}
