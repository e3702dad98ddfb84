/*
 * Wraps a single country code, taken either directly from a string or from the "countryCode" field
 * of a JSON object.
 */
package app.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.zzh;

import org.json.JSONException;
import org.json.JSONObject;

@zzh
public final class CountryCodeInfo {
    public final String countryCode;

    /**
     * The first argument is not stored.
     */
    public CountryCodeInfo(@Nullable String type, String countryCodeString) {
        countryCode = countryCodeString;
    }

    public CountryCodeInfo(String jsonString) throws JSONException {
        // optString yields an empty string rather than null when the key is missing, and malformed
        // JSON throws JSONException.
        countryCode = new JSONObject(jsonString).optString("countryCode");
    }

    public static CountryCodeInfo fromCountryCode(String countryCodeString) {
        return new CountryCodeInfo(null, countryCodeString);
    }

    @NonNull
    public String getCountryCode() {
        return countryCode;
    }
}
