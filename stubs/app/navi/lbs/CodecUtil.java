/* Stand-in for the SDK's string codec, which hides its own keys: nothing is decoded or encoded,
   every method returns its input unchanged (bytes and text map one to one), so what the keys
   gate stays off; buildParamString joins request parameters as plain text. */
package app.navi.lbs;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public final class CodecUtil {
    private CodecUtil() {
    }

    public static String decode(String text) {
        return text;
    }

    public static String decodeText(String text) {
        return text;
    }

    public static byte[] decodeBytes(String text) {
        return text.getBytes(StandardCharsets.ISO_8859_1);
    }

    public static byte[] encodeBytes(byte[] data) {
        return data;
    }

    public static String encodeToString(byte[] data) {
        return new String(data, StandardCharsets.ISO_8859_1);
    }

    /** Whether an encoded expression (a device list of a config) names this device: nothing is
        decoded, so none does. */
    public static boolean isValid(String expression) {
        return false;
    }

    /** Parameters as "k=v&k=v" in key order (plain text, nothing encoded). */
    public static String buildParamString(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
        }
        return text.toString();
    }
}
