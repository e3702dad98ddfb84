/*
 * Turns an app id into text that fits a URL parameter without escaping.
 */
package app.speech;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Encodes the app id for a URL parameter. */
public final class AppIdEncoder {
    private AppIdEncoder() {
    }

    /** URL-safe Base64 of the id's UTF-8 bytes, without padding; "" for null. */
    public static String encode(String appId) {
        if (appId == null) {
            return "";
        }
        // For example, "ab" encodes to "YWI", because the trailing "=" is dropped.
        return Base64.encodeToString(appId.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
