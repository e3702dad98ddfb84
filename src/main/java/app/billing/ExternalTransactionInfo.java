/*
 * Extracts the "externalTransactionToken" field from a JSON string at construction and exposes it
 * read-only. An absent key gives an empty string, while unparsable input throws JSONException.
 */
package app.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.zzf;
import com.google.android.gms.common.annotation.KeepForSdk;

import org.json.JSONException;
import org.json.JSONObject;

@zzf
@KeepForSdk
public final class ExternalTransactionInfo {
    public final String token;

    public ExternalTransactionInfo(String jsonString) throws JSONException {
        token = new JSONObject(jsonString).optString("externalTransactionToken");
    }

    @NonNull
    public String getToken() {
        return token;
    }
}
