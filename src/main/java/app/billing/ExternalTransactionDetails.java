/*
 * Parses a JSON string and keeps only its "externalTransactionToken" value. A missing key leaves
 * an empty token, and invalid JSON makes the constructor throw JSONException.
 */
package app.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.zzg;

import org.json.JSONException;
import org.json.JSONObject;

@zzg
public final class ExternalTransactionDetails {
    public final String token;

    public ExternalTransactionDetails(String jsonString) throws JSONException {
        token = new JSONObject(jsonString).optString("externalTransactionToken");
    }

    @NonNull
    public String getToken() {
        return token;
    }
}
