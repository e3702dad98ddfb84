/*
 * Static helpers that turn strings into byte arrays: a zero-terminated encoding in any named
 * charset, a UTF-8 encoding prefixed with the byte order mark, and a millisecond timestamp
 * formatter. None of the helpers reads or writes the displayMetrics field.
 */
package app.speech;

import android.util.DisplayMetrics;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;

public class EncodingUtils {
    public static DisplayMetrics displayMetrics = null;

    public static byte[] toNullTerminatedBytes(String text, String charset) throws UnsupportedEncodingException {
        if (text == null) {
            return null;
        }
        // An empty string yields a single zero byte, the same result the general path would give.
        if (text.length() <= 0) {
            byte[] data = new byte[1];
            data[0] = 0;
            return data;
        }
        byte[] bytes = text.getBytes(charset);
        // One extra slot holds the terminator, so "ab" in UTF-8 becomes three bytes: 0x61 0x62
        // 0x00.
        byte[] result = new byte[bytes.length + 1];
        System.arraycopy(bytes, 0, result, 0, bytes.length);
        result[bytes.length] = 0;
        return result;
    }

    public static byte[] prependUtf8Bom(byte[] data) {
        byte[] result = new byte[data.length + 3];
        // -17, -69 and -65 are the signed forms of 0xEF 0xBB 0xBF, the UTF-8 byte order mark, so a
        // 4-byte input gives a 7-byte result.
        result[0] = -17;
        result[1] = -69;
        result[2] = -65;
        System.arraycopy(data, 0, result, 3, data.length);
        return result;
    }

    /**
     * Gives the same layout as prependUtf8Bom but encodes first, and returns null if the charset
     * lookup throws.
     */
    public static byte[] withUtf8Bom(String text) {
        byte[] result = null;
        try {
            byte[] bytes = text.getBytes("utf-8");
            result = new byte[bytes.length + 3];
            result[0] = -17;
            result[1] = -69;
            result[2] = -65;
            for (int i = 3; i < result.length; i++) {
                result[i] = bytes[i - 3];
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String formatTimestamp(long timestamp) {
        // Uses the default locale and time zone, and creates a new formatter on each call because
        // SimpleDateFormat instances are not thread-safe.
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss SSS").format(Long.valueOf(timestamp));
    }
}
